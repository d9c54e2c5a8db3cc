// Stand-in for Minecraft 1.21: an effect given for a time at an amplifier.
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffect effect, int duration, int amplifier) {
    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }
}
