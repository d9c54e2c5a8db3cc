// Stand-in for Minecraft 1.21: a skeleton.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class Skeleton extends Monster {
    public Skeleton(Level level) {
        super(level);
    }
}
