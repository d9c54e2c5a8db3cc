// Stand-in for NeoForge: the loader's part in starting a mod.
package net.neoforged.fml;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;

public class ModLoader {
    /**
     * Constructs the @Mod class with its mod bus and container, then registers each
     * @EventBusSubscriber class of the mod on the bus that its annotation names.
     */
    public static void load(Class<?> modClass) throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer());
        for (Class<?> type : classesOf(modClass)) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
    }

    /** The classes of the mod: those in the folder of its @Mod class. */
    public static List<Class<?>> classesOf(Class<?> modClass) throws Exception {
        File folder = new File(modClass.getResource(modClass.getSimpleName() + ".class").toURI()).getParentFile();
        List<Class<?>> classes = new ArrayList<>();
        for (String name : folder.list()) {
            if (name.endsWith(".class")) {
                classes.add(Class.forName(modClass.getPackageName() + "." + name.substring(0, name.length() - 6)));
            }
        }
        return classes;
    }
}
