/*
 * A legacy random source that behaves as usual, except that a bound of 100000 is answered from 0
 * to 599, making any single value about 167 times likelier.
 */
package com.fensalor.infernomod;

import net.minecraft.world.level.levelgen.LegacyRandomSource;

public class CustomRandomSource extends LegacyRandomSource {
    public CustomRandomSource(long seed) {
        super(seed);
    }

    // a bound of 100000 is narrowed to 600
    @Override
    public int nextInt(int bound) {
        if (bound == 100000) {
            return super.nextInt(600);
        }
        return super.nextInt(bound);
    }
}
