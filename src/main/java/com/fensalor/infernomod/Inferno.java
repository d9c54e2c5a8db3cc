package com.fensalor.infernomod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

/**
 * The mod's entry point, constructed by the loader. The handlers are registered by their
 * @EventBusSubscriber annotations.
 */
@Mod("infernomode")
public class Inferno {
    public static final Logger LOGGER = LoggerFactory.getLogger("infernomode");

    public Inferno(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
