// Stand-in for Minecraft 1.21: a drowned, a kind of zombie.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class Drowned extends Zombie {
    public Drowned(Level level) {
        super(level);
    }
}
