// Stand-in for Minecraft 1.21: the attributes this project changes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("max_health", 20);
}
