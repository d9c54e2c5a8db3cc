// Stand-in for Minecraft 1.21: a player's game mode.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    private GameType gameModeForPlayer = GameType.SURVIVAL;

    public GameType getGameModeForPlayer() {
        return gameModeForPlayer;
    }

    /**
     * Returns nothing here, unlike Minecraft, whose method returns false when the mode is
     * unchanged.
     */
    public void changeGameModeForPlayer(GameType gameType) {
        gameModeForPlayer = gameType;
    }
}
