/*
 * Keeps the mod's persistent state as two JSON trees in static fields: one keyed by player UUID
 * string, and one holding a single serverInfo object. Both are read from the world's stats folder
 * when the server starts, and that same event stores the server reference every save needs. Each
 * setter changes the tree in memory and then rewrites both files at once. Getters read memory only
 * and fall back to 0 or false when a key is absent.
 */
package com.fensalor.infernomod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

@EventBusSubscriber(modid = "infernomode")
public class ModDataStorage {

    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private static final String PLAYER_DATA_FILE = "stats/inferno_player_statistics.json";
    private static final String WORLD_DATA_FILE = "stats/inferno_server_info.json";
    /**
     * Maps each player UUID string to an object with heartsReduced and loggedInBefore.
     */
    private static JsonObject playerDataMap = new JsonObject();
    /**
     * Holds one serverInfo object whose witherKilled flag records a Wither death.
     */
    private static JsonObject worldDataMap = new JsonObject();

    /**
     * Set when the server starts. saveData and HealthRemover both use it, so setters and health
     * updates depend on that event having run first.
     */
    public static MinecraftServer server;

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        server = event.getServer();
        loadData(server);
    }

    /**
     * A missing, unreadable or malformed file leaves an empty tree instead of stopping server
     * start.
     */
    public static void loadData(MinecraftServer server) {
        // Load player-specific data
        File playerFile = new File(server.getWorldPath(LevelResource.ROOT).toFile(), PLAYER_DATA_FILE);
        if (playerFile.exists()) {
            try (FileReader reader = new FileReader(playerFile)) {
                // Gson returns null for an empty file, so the fallback supplies an empty object in
                // that case too.
                playerDataMap = Objects.requireNonNullElseGet(gson.fromJson(reader, JsonObject.class), JsonObject::new);
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                playerDataMap = new JsonObject();
            }
        } else {
            playerDataMap = new JsonObject();
        }

        // Load world data
        File worldFile = new File(server.getWorldPath(LevelResource.ROOT).toFile(), WORLD_DATA_FILE);
        if (worldFile.exists()) {
            try (FileReader reader = new FileReader(worldFile)) {
                worldDataMap = Objects.requireNonNullElseGet(gson.fromJson(reader, JsonObject.class), JsonObject::new);
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                worldDataMap = new JsonObject();
            }
        } else {
            worldDataMap = new JsonObject();
        }
    }

    /**
     * Both files are rewritten in full on every call. A write error is printed and skipped, so
     * memory keeps the change even when the disk does not.
     */
    public static void saveData(MinecraftServer server) {
        // Ensure the 'stats' directory exists
        File directory = new File(server.getWorldPath(LevelResource.ROOT).toFile(), "/stats/");
        if (!directory.exists()) {
            directory.mkdirs(); // Create the directories if they do not exist
        }

        // Save player-specific data
        File playerFile = new File(server.getWorldPath(LevelResource.ROOT).toFile(), PLAYER_DATA_FILE);
        try (FileWriter writer = new FileWriter(playerFile)) {
            gson.toJson(playerDataMap, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Save world data
        File worldFile = new File(server.getWorldPath(LevelResource.ROOT).toFile(), WORLD_DATA_FILE);
        try (FileWriter writer = new FileWriter(worldFile)) {
            gson.toJson(worldDataMap, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A player with no entry or no heartsReduced key counts as 0.
     */
    public static int getHeartsReduced(UUID playerUUID) {
        JsonObject playerStats = playerDataMap.getAsJsonObject(playerUUID.toString());
        if (playerStats != null && playerStats.has("heartsReduced")) {
            return playerStats.get("heartsReduced").getAsInt();
        }
        return 0;
    }

    /**
     * Creates the player's object on the first write, so later getters find it.
     */
    public static void setHeartsReduced(UUID playerUUID, int heartsReduced) {
        JsonObject playerStats = playerDataMap.getAsJsonObject(playerUUID.toString());
        if (playerStats == null) {
            playerStats = new JsonObject();
            playerDataMap.add(playerUUID.toString(), playerStats);
        }
        playerStats.addProperty("heartsReduced", heartsReduced);
        saveData(server);
    }

    public static boolean removeHearts(UUID playerUUID) {
        int heartsReduced = getHeartsReduced(playerUUID);
        // Allows a use while the count is 20 or less and adds 4 each time. 0, 4, 8, 12, 16 and 20
        // all pass, so six uses bring the count to 24, and the seventh is refused.
        if (heartsReduced <= 20) {
            setHeartsReduced(playerUUID, getHeartsReduced(playerUUID) + 4);
            return true;
        }
        return false;
    }

    // MISCELLANEOUS

    public static boolean getWitherKilled(){
        // This is a world-wide flag, and an absent key reads as false, so a new world starts
        // locked.
        JsonObject worldStats = worldDataMap.getAsJsonObject("serverInfo");
        if(worldStats != null && worldStats.has("witherKilled")){
            return worldStats.get("witherKilled").getAsBoolean();
        }
        return false;
    }

    public static void setWitherKilled(boolean killed){
        JsonObject worldStats = worldDataMap.getAsJsonObject("serverInfo");
        if (worldStats == null) {
            worldStats = new JsonObject();
            worldDataMap.add("serverInfo", worldStats);
        }
        worldStats.addProperty("witherKilled", killed);
        saveData(server);
    }

    /**
     * True only after setLoggedInBefore has stored the flag. An absent entry reads as false, so
     * every first login qualifies.
     */
    public static boolean loggedInBefore(UUID playerID) {
        JsonObject playerStats = playerDataMap.getAsJsonObject(playerID.toString());
        if (playerStats != null && playerStats.has("loggedInBefore")) {
            return playerStats.get("loggedInBefore").getAsBoolean();
        }
        return false;
    }

    public static void setLoggedInBefore(UUID playerID) {
        JsonObject playerStats = playerDataMap.getAsJsonObject(playerID.toString());
        if (playerStats == null) {
            playerStats = new JsonObject();
            playerDataMap.add(playerID.toString(), playerStats);
        }
        playerStats.addProperty("loggedInBefore", true);
        saveData(server);
    }
}
