// Stand-in for Minecraft 1.21: a player's food, items and chat.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final FoodData foodData = new FoodData();
    private final List<ItemStack> inventory = new ArrayList<>();
    /** The system messages sent to this player. */
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level) {
        super(level);
    }

    public FoodData getFoodData() {
        return foodData;
    }

    /**
     * Always appends and succeeds, unlike Minecraft, which merges into stacks and fails on a full
     * inventory.
     */
    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    public List<ItemStack> getInventory() {
        return inventory;
    }

    public SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
    }
}
