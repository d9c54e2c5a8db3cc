// Stand-in for Forge: a living entity has died, as in NeoForge.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingDeathEvent extends net.neoforged.neoforge.event.entity.living.LivingDeathEvent {
    public LivingDeathEvent(LivingEntity entity) {
        super(entity);
    }
}
