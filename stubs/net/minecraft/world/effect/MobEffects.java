// Stand-in for Minecraft 1.21: the effects this project gives.
package net.minecraft.world.effect;

/**
 * Plain effects here, unlike Minecraft, whose fields are Holder<MobEffect> values.
 */
public class MobEffects {
    public static final MobEffect MOVEMENT_SPEED = new MobEffect("speed");
    public static final MobEffect MOVEMENT_SLOWDOWN = new MobEffect("slowness");
    public static final MobEffect DAMAGE_BOOST = new MobEffect("strength");
    public static final MobEffect CONFUSION = new MobEffect("nausea");
    public static final MobEffect REGENERATION = new MobEffect("regeneration");
    public static final MobEffect DAMAGE_RESISTANCE = new MobEffect("resistance");
    public static final MobEffect INVISIBILITY = new MobEffect("invisibility");
}
