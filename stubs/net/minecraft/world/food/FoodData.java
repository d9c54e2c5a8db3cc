// Stand-in for Minecraft 1.21: a player's saturation and exhaustion.
package net.minecraft.world.food;

/**
 * Never ticks, unlike Minecraft, where exhaustion past 4 drains saturation.
 */
public class FoodData {
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;

    public float getSaturationLevel() {
        return saturationLevel;
    }

    public void setSaturation(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }

    public float getExhaustionLevel() {
        return exhaustionLevel;
    }

    public void addExhaustion(float exhaustion) {
        exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F);
    }

    public void setExhaustion(float exhaustionLevel) {
        this.exhaustionLevel = exhaustionLevel;
    }
}
