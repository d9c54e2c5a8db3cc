// Stand-in for Minecraft 1.21: a sound's category.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
