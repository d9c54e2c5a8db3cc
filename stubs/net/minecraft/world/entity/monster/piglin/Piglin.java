// Stand-in for Minecraft 1.21: a piglin.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Extends Monster directly, unlike Minecraft, where Piglin goes through AbstractPiglin.
 */
public class Piglin extends Monster {
    public Piglin(Level level) {
        super(level);
    }
}
