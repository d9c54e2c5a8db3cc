// Stand-in for NeoForge: a totem is about to save a living entity; cancelled, it doesn't.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingUseTotemEvent extends LivingEvent implements ICancellableEvent {
    public LivingUseTotemEvent(LivingEntity entity) {
        super(entity);
    }
}
