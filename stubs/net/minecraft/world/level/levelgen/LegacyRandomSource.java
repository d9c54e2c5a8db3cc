// Stand-in for Minecraft 1.21: the game's seeded random source, here the JDK's.
package net.minecraft.world.level.levelgen;

import java.util.Random;

import net.minecraft.util.RandomSource;

public class LegacyRandomSource extends Random implements RandomSource {
    public LegacyRandomSource(long seed) {
        super(seed);
    }
}
