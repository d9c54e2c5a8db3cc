// Stand-in for Minecraft 1.21: a water animal.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WaterAnimal extends Mob {
    public WaterAnimal(Level level) {
        super(level);
    }
}
