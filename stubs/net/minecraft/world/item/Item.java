// Stand-in for Minecraft 1.21: a kind of item.
package net.minecraft.world.item;

public record Item(String name) {
}
