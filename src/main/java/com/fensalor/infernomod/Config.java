/*
 * Builds the mod's config spec from four boolean toggles, each defaulting to true. The event
 * handlers read each toggle through get() at the moment they fire, so a changed value takes effect
 * on the next matching event.
 */
package com.fensalor.infernomod;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = "infernomode", bus = EventBusSubscriber.Bus.MOD)
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue WITHER_KILL_REQUIRED = BUILDER
            .comment("Does not let the player to place eyes into the end portal frames if the wither is not killed")
            .define("requireWitherKill", true);
    public static final ModConfigSpec.BooleanValue TOTEMS_REMOVE_HEARTS = BUILDER
            .comment("Totems remove 2 maximum hearts if true")
            .define("totemsRemoveHearts", true);
    public static final ModConfigSpec.BooleanValue SMITE_VILLAGER = BUILDER
            .comment("Smites villagers upon trades if true")
            .define("smiteVillager", true);
    public static final ModConfigSpec.BooleanValue ALLOW_FALL_DAMAGE_PROTECTION = BUILDER
            .comment("One shot protection will also protect from fall damage if true")
            .define("forgiveFallDamage", true);

    /**
     * Static fields initialize in textual order, so this build must stay below every define whose
     * value belongs in the spec.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Receives config load and reload events but does nothing with them, because the handlers read
     * the values directly where they are used.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
    }
}
