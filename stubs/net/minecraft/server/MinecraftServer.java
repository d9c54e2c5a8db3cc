// Stand-in for Minecraft 1.21: a server on a world folder, with one level and its players. It runs no ticks.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    private final Path worldPath;
    private final boolean hardcore;
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld = new ServerLevel();

    public MinecraftServer(Path worldPath, boolean hardcore) {
        this.worldPath = worldPath;
        this.hardcore = hardcore;
    }

    public Path getWorldPath(LevelResource resource) {
        return worldPath.resolve(resource.id());
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    /**
     * Gives the overworld alone, unlike Minecraft, which also gives the nether, the end and any
     * other dimension.
     */
    public Iterable<ServerLevel> getAllLevels() {
        return List.of(overworld);
    }

    public boolean isHardcore() {
        return hardcore;
    }
}
