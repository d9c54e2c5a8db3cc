// Stand-in for Minecraft 1.21: a game mode.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE
}
