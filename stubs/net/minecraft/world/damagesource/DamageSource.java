// Stand-in for Minecraft 1.21: what a hit came from.
package net.minecraft.world.damagesource;

public record DamageSource(DamageType type) {
}
