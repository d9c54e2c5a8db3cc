// Stand-in for Minecraft 1.21: the items this project names.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item("air");
    public static final Item COOKED_BEEF = new Item("cooked_beef");
    public static final Item ENDER_EYE = new Item("ender_eye");
    public static final Item GOLDEN_SWORD = new Item("golden_sword");
    public static final Item WOODEN_SWORD = new Item("wooden_sword");
}
