// Stand-in for Minecraft 1.21: the end portal frame.
package net.minecraft.world.level.block;

public class EndPortalFrameBlock extends Block {
}
