// Stand-in for Minecraft 1.21: a spider.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class Spider extends Monster {
    public Spider(Level level) {
        super(level);
    }
}
