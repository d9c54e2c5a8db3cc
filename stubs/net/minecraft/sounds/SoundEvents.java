// Stand-in for Minecraft 1.21: the sounds this project plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent TOTEM_USE = new SoundEvent("item.totem.use");
}
