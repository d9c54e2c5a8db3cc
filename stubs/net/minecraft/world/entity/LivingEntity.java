// Stand-in for Minecraft 1.21: health, absorption, effects, attributes and hands.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health = 20.0F;
    private float absorptionAmount;
    private DamageSource lastDamageSource;
    public boolean dead;

    public LivingEntity(Level level) {
        super(level);
    }

    public float getHealth() {
        return health;
    }

    /**
     * Not clamped, unlike Minecraft, which clamps health between zero and max health.
     */
    public void setHealth(float health) {
        this.health = health;
    }

    public float getAbsorptionAmount() {
        return absorptionAmount;
    }

    public void setAbsorptionAmount(float absorptionAmount) {
        this.absorptionAmount = absorptionAmount;
    }

    /** Absorption takes the damage first, then health. */
    public boolean hurt(DamageSource source, float amount) {
        // Always lands and returns true, and never calls die even at zero health, unlike
        // Minecraft, which may refuse the hit and calls die when health runs out.
        float absorbed = Math.min(absorptionAmount, amount);
        absorptionAmount -= absorbed;
        health = Math.max(0.0F, health - (amount - absorbed));
        lastDamageSource = source;
        return true;
    }

    public void die(DamageSource source) {
        dead = true;
        lastDamageSource = source;
    }

    public DamageSource getLastDamageSource() {
        return lastDamageSource;
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Replaces any effect of that kind, unlike Minecraft, which may merge it with the one
        // already active.
        effects.put(effect.effect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }
}
