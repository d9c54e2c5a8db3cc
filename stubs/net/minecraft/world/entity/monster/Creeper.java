// Stand-in for Minecraft 1.21: a creeper; DATA_IS_POWERED is public here.
package net.minecraft.world.entity.monster;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    public static final EntityDataAccessor<Boolean> DATA_IS_POWERED = new EntityDataAccessor<>();

    public Creeper(Level level) {
        super(level);
    }
}
