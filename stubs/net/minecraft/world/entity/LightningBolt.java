// Stand-in for Minecraft 1.21: a lightning bolt.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(Level level) {
        super(level);
    }
}
