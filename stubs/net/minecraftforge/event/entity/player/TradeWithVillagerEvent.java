// Stand-in for Forge: a player has traded with a villager, as in NeoForge.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

public class TradeWithVillagerEvent extends net.neoforged.neoforge.event.entity.player.TradeWithVillagerEvent {
    public TradeWithVillagerEvent(Player player, AbstractVillager villager) {
        super(player, villager);
    }
}
