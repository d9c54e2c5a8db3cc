package com.fensalor.infernomode;

import net.minecraft.world.level.levelgen.LegacyRandomSource;

public class CustomRandomSource extends LegacyRandomSource {
    public CustomRandomSource(long seed) {
        super(seed);
    }

    // Rolls asked with a bound of 100000 are rolled with a bound of 600 instead
    @Override
    public int nextInt(int bound) {
        if (bound == 100000) {
            return super.nextInt(600);
        }
        return super.nextInt(bound);
    }
}
