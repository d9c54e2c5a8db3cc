/*
 * Brings a player's max-health attribute in line with the stored max-health cut. It looks up a
 * modifier by its fixed id, compares its amount with the negated stored count, and replaces it
 * only when the two differ.
 */
package com.fensalor.infernomode;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class HealthRemover {
    /**
     * Fixed id "infernomode:health_removal", used both to find and to add the modifier, so a
     * player has at most one such modifier.
     */
    private static ResourceLocation healthRemovalLocation = ResourceLocation.fromNamespaceAndPath("infernomode", "health_removal");

    /**
     * The player is looked up through the server kept in ModDataStorage, so that server must
     * already be set.
     */
    public static void updateHealth(UUID playerID) {
        ServerPlayer player = ModDataStorage.server.getPlayerList().getPlayer(playerID);
        AttributeModifier modifier = player.getAttribute(Attributes.MAX_HEALTH).getModifier(healthRemovalLocation);
        double healthModifier;
        if (modifier != null) {
            healthModifier = modifier.amount();
        } else {
            healthModifier = 0;
        }
        // Worked example: a stored count of 8 gives an amount of -8 with ADD_VALUE, which takes 8
        // points off the player's maximum health.
        double newHealthModifier = -ModDataStorage.getHeartsReduced(playerID);

        // When the amounts already match, nothing is touched. With a count of 0 and no modifier, 0
        // equals 0, so no modifier is added.
        if (healthModifier != newHealthModifier) {
            if (modifier != null) {
                player.getAttribute(Attributes.MAX_HEALTH).removeModifier(modifier);
            }
            AttributeModifier updatedHealthModifier = new AttributeModifier(healthRemovalLocation, newHealthModifier, AttributeModifier.Operation.ADD_VALUE);
            player.getAttribute(Attributes.MAX_HEALTH).addTransientModifier(updatedHealthModifier);
        }
    }
}
