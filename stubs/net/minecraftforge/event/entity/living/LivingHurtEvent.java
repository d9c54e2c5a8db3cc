// Stand-in for Forge: a living entity is about to be hurt, by the amount that NeoForge's damage event holds.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class LivingHurtEvent extends LivingDamageEvent.Pre {
    public LivingHurtEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity, source, amount);
    }

    public float getAmount() {
        return getNewDamage();
    }

    public void setAmount(float amount) {
        setNewDamage(amount);
    }
}
