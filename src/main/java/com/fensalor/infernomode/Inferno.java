package com.fensalor.infernomode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The mod's entry point, constructed by the loader. It keeps the running server for the anti-cheat
 * tick and forces every new world to be hardcore.
 */
@Mod("infernomode")
public class Inferno {
    public static final Logger LOGGER = LoggerFactory.getLogger("infernomode");
    public static MinecraftServer server;

    public Inferno() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Each level's rolls of 100000, such as a lightning strike per chunk in a thunderstorm, become
     * rolls of 600.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        server = event.getServer();
        for (ServerLevel level : server.getAllLevels()) {
            level.random = new CustomRandomSource(level.random.nextLong());
        }
    }

    /**
     * Names the world after the attempt, counted in the game folder across all worlds, and creates
     * it at once as hardcore.
     */
    public static void forceCreateHardcoreWorld(CreateWorldScreen screen) {
        ModDataStorage.loadInstanceData();
        screen.getUiState().setGameMode(WorldCreationUiState.SelectedGameMode.HARDCORE);
        screen.getUiState().setName("Inferno Attempt " + ModDataStorage.getAttemptCount());
        ModDataStorage.incrementAttemptCount();
        screen.onCreate();
    }
}
