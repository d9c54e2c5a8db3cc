// Stand-in for Minecraft 1.21: a level's source of random rolls.
package net.minecraft.util;

public interface RandomSource {
    int nextInt(int bound);

    long nextLong();
}
