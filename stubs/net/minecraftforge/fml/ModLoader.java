// Stand-in for Forge: the loader's part in starting a mod.
package net.minecraftforge.fml;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

public class ModLoader {
    /** Constructs the @Mod class, then registers each @Mod.EventBusSubscriber class of the mod on the Forge bus. */
    public static void load(Class<?> modClass) throws Exception {
        modClass.getConstructor().newInstance();
        for (Class<?> type : net.neoforged.fml.ModLoader.classesOf(modClass)) {
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                MinecraftForge.EVENT_BUS.register(type);
            }
        }
    }
}
