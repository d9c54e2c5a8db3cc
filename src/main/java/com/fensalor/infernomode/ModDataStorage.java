/*
 * Keeps the mod's state in three JSON objects held in memory. Per-player stats keyed by UUID
 * string and world info live in the world's stats folder, and instance data lives in the game
 * directory. onServerStarting stores the server and loads both world files. Each world setter
 * changes the object and rewrites both world files at once, so the server must already be stored;
 * incrementAttemptCount rewrites the instance file. A getter returns a default when its key is
 * missing.
 */
package com.fensalor.infernomode;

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

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "infernomode", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModDataStorage {
    /**
     * Pretty printing keeps the saved files readable; the same Gson instance reads and writes all
     * three files.
     */
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private static final String PLAYER_DATA_FILE = "stats/inferno_player_statistics.json";
    private static final String WORLD_DATA_FILE = "stats/inferno_server_info.json";
    private static final String INSTANCE_DATA_FILE = "inferno_instance_data.json";
    private static JsonObject playerDataMap = new JsonObject();
    private static JsonObject worldDataMap = new JsonObject();
    private static JsonObject instanceDataMap = new JsonObject();
    /**
     * Set when the server starts; saveData and HealthRemover read it, so calls made before that
     * point have no server to use.
     */
    public static MinecraftServer server;

    /**
     * Uses the client's game directory, so it is shared by all worlds on this install. If the file
     * is missing, fails to read or fails to parse, the state starts empty.
     */
    public static void loadInstanceData() {
        Inferno.LOGGER.debug("carrotonpotatoes");
        File instanceFile = new File(Minecraft.getInstance().gameDirectory, INSTANCE_DATA_FILE);
        if (instanceFile.exists()) {
            try (FileReader reader = new FileReader(instanceFile)) {
                // Gson returns null for an empty file; the fallback turns that into an empty
                // object so later lookups do not fail.
                instanceDataMap = Objects.requireNonNullElseGet(gson.fromJson(reader, JsonObject.class), JsonObject::new);
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                instanceDataMap = new JsonObject();
            }
        } else {
            instanceDataMap = new JsonObject();
        }
    }


    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        server = event.getServer();
        loadData(server);
    }

    /**
     * Loads both world files the same way as the instance file: a missing, unreadable or malformed
     * file leaves an empty object, and one bad file does not stop the other from loading.
     */
    public static void loadData(MinecraftServer server) {
        File playerFile = new File(server.getWorldPath(LevelResource.ROOT).toFile(), PLAYER_DATA_FILE);
        if (playerFile.exists()) {
            try (FileReader reader = new FileReader(playerFile)) {
                playerDataMap = Objects.requireNonNullElseGet(gson.fromJson(reader, JsonObject.class), JsonObject::new);
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                playerDataMap = new JsonObject();
            }
        } else {
            playerDataMap = new JsonObject();
        }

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
     * Writes both world files in full on every call. The stats folder is created first because
     * FileWriter cannot create missing directories; a write error is printed and not thrown.
     */
    public static void saveData(MinecraftServer server) {
        File directory = new File(server.getWorldPath(LevelResource.ROOT).toFile(), "/stats/");
        if (!directory.exists()) {
            directory.mkdirs();
        }

        File playerFile = new File(server.getWorldPath(LevelResource.ROOT).toFile(), PLAYER_DATA_FILE);
        try (FileWriter writer = new FileWriter(playerFile)) {
            gson.toJson(playerDataMap, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }

        File worldFile = new File(server.getWorldPath(LevelResource.ROOT).toFile(), WORLD_DATA_FILE);
        try (FileWriter writer = new FileWriter(worldFile)) {
            gson.toJson(worldDataMap, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveInstanceData() {
        File instanceFile = new File(Minecraft.getInstance().gameDirectory, INSTANCE_DATA_FILE);
        try (FileWriter writer = new FileWriter(instanceFile)) {
            gson.toJson(instanceDataMap, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when the player has no entry or no stored count.
     */
    public static int getHeartsReduced(UUID playerUUID) {
        JsonObject playerStats = playerDataMap.getAsJsonObject(playerUUID.toString());
        if (playerStats != null && playerStats.has("heartsReduced")) {
            return playerStats.get("heartsReduced").getAsInt();
        }
        return 0;
    }

    /**
     * Creates the player's entry if needed, stores the count and saves at once.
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

    /**
     * Allows a cut while the stored count is 20 or less and adds 4 each time. Trace: 0, 4, 8, 12,
     * 16 and 20 each pass, so six uses succeed; at 24 the method returns false and nothing is
     * stored.
     */
    public static boolean removeHearts(UUID playerUUID) {
        int heartsReduced = getHeartsReduced(playerUUID);
        if (heartsReduced <= 20) {
            setHeartsReduced(playerUUID, getHeartsReduced(playerUUID) +4);
            return true;
        }
        return false;
    }

    public static boolean getWitherKilled() {
        JsonObject worldStats = worldDataMap.getAsJsonObject("serverInfo");
        if (worldStats != null && worldStats.has("witherKilled")) {
            return worldStats.get("witherKilled").getAsBoolean();
        }
        return false;
    }

    /**
     * World state lives under "serverInfo"; the object is created on first write and saved with
     * the player file.
     */
    public static void setWitherKilled(boolean killed) {
        JsonObject worldStats = worldDataMap.getAsJsonObject("serverInfo");
        if (worldStats == null) {
            worldStats = new JsonObject();
            worldDataMap.add("serverInfo", worldStats);
        }
        worldStats.addProperty("witherKilled", killed);
        saveData(server);
    }

    /**
     * A missing count is read as 1, matching getAttemptCount's default, so the first call stores
     * 2. The object is added back under "instanceInfo", which also attaches a newly created one.
     */
    public static void incrementAttemptCount() {
        JsonObject instanceData = instanceDataMap.has("instanceInfo") ? instanceDataMap.getAsJsonObject("instanceInfo") : new JsonObject();
        int currentAttemptCount = instanceData.has("attempt") ? instanceData.get("attempt").getAsInt() : 1;
        instanceData.addProperty("attempt", currentAttemptCount + 1);
        instanceDataMap.add("instanceInfo", instanceData);
        saveInstanceData();
    }

    /**
     * Returns 1 when no attempt has been stored or loadInstanceData has not filled the map.
     */
    public static int getAttemptCount() {
        JsonObject instanceStats = instanceDataMap.getAsJsonObject("instanceInfo");
        if (instanceStats != null && instanceStats.has("attempt")) {
            return instanceStats.get("attempt").getAsInt();
        }
        return 1;
    }

    /**
     * False for any player with no entry, so each new player counts as logging in for the first
     * time.
     */
    public static boolean loggedInBefore(UUID playerID) {
        JsonObject playerStats = playerDataMap.getAsJsonObject(playerID.toString());
        if (playerStats != null && playerStats.has("loggedInBefore")) {
            return playerStats.get("loggedInBefore").getAsBoolean();
        }
        return false;
    }

    /**
     * Only sets the flag to true; nothing here clears it.
     */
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
