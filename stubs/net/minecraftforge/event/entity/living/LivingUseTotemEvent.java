// Stand-in for Forge: a totem is about to save a living entity; cancelled, it doesn't, as in NeoForge.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingUseTotemEvent extends net.neoforged.neoforge.event.entity.living.LivingUseTotemEvent {
    public LivingUseTotemEvent(LivingEntity entity) {
        super(entity);
    }
}
