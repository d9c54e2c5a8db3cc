// Stand-in for Minecraft 1.21: the key of one synched entity value.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
}
