// Stand-in for Minecraft 1.21: a squid.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Squid extends Mob {
    public Squid(Level level) {
        super(level);
    }
}
