// Stand-in for Forge: the player events.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerEvent {
    /** A player has logged in, as in NeoForge. */
    public static class PlayerLoggedInEvent extends net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent {
        public PlayerLoggedInEvent(Player player) {
            super(player);
        }
    }
}
