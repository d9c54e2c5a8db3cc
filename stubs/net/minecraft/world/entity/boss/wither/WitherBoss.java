// Stand-in for Minecraft 1.21: the Wither.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Minecraft's constructor also takes the EntityType.
 */
public class WitherBoss extends Monster {
    public WitherBoss(Level level) {
        super(level);
    }
}
