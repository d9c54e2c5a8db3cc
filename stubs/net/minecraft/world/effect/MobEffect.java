// Stand-in for Minecraft 1.21: a kind of effect.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
