/*
 * Turns the stored heart count into a max-health modifier under one fixed id, replacing the old
 * modifier only when its amount differs. The modifier subtracts the stored count directly, so a
 * stored 8 gives -8. It reads the player from ModDataStorage.server, so the server must have
 * started and the player must be online.
 */
package com.fensalor.infernomod;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class HealthRemover{
    /**
     * Using one fixed id lets getModifier find the previous value, so repeated calls replace the
     * modifier rather than stack it.
     */
    private static ResourceLocation healthRemovalLocation = ResourceLocation.fromNamespaceAndPath("infernomode", "health_removal");

    public static void updateHealth(UUID playerID) {
        ServerPlayer player = ModDataStorage.server.getPlayerList().getPlayer(playerID);

        AttributeModifier modifier = player.getAttribute(Attributes.MAX_HEALTH).getModifier(healthRemovalLocation);
        double healthModifier = 0;
        if(modifier != null) {
            healthModifier = modifier.amount();
        }
        double newHealthModifier = -ModDataStorage.getHeartsReduced(playerID);
        // With no modifier the current amount counts as 0, so a stored count of 0 adds nothing,
        // and an unchanged amount is not removed and re-added.
        if(healthModifier != newHealthModifier)
        {
            if(modifier != null) {
                player.getAttribute(Attributes.MAX_HEALTH).removeModifier(modifier);
            }
            AttributeModifier updatedHealthModifier = new AttributeModifier(
                    healthRemovalLocation,
                    newHealthModifier,
                    AttributeModifier.Operation.ADD_VALUE
            );
            // Transient, so it is not saved with the player and has to be reapplied after each
            // login.
            player.getAttribute(Attributes.MAX_HEALTH).addTransientModifier(updatedHealthModifier);
        }
    }
}
