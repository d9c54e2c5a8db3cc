// Stand-in for NeoForge: a living entity is about to take damage.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingDamageEvent extends LivingEvent {
    public LivingDamageEvent(LivingEntity entity) {
        super(entity);
    }

    /**
     * Keeps the damage in a field, not NeoForge's damage container with its reductions.
     */
    public static class Pre extends LivingDamageEvent {
        private final DamageSource source;
        private float newDamage;

        public Pre(LivingEntity entity, DamageSource source, float damage) {
            super(entity);
            this.source = source;
            this.newDamage = damage;
        }

        public DamageSource getSource() {
            return source;
        }

        public float getNewDamage() {
            return newDamage;
        }

        public void setNewDamage(float newDamage) {
            this.newDamage = newDamage;
        }
    }
}
