// Stand-in for Minecraft 1.21: a piglin brute, not a kind of piglin.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class PiglinBrute extends Monster {
    public PiglinBrute(Level level) {
        super(level);
    }
}
