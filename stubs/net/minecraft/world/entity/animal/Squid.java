// Stand-in for Minecraft 1.21: a squid.
package net.minecraft.world.entity.animal;

import net.minecraft.world.level.Level;

public class Squid extends WaterAnimal {
    public Squid(Level level) {
        super(level);
    }
}
