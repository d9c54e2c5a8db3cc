/*
 * Forge event handlers that bend the game's rules on the server, plus two client screen hooks for
 * world creation. Player ticks disconnect anyone in a non-hardcore world, in creative mode or
 * holding permissions, and cap saturation. Trades kill the villager, fire damage keeps the player
 * burning, starvation hits harder, and spawned mobs get buffs or are swapped for tougher ones.
 * Each totem use costs max health stored in ModDataStorage, and HealthRemover.updateHealth applies
 * it on totem use and at every login. The Wither-kill flag written on the boss's death is the flag
 * the ender-eye handler checks.
 */
package com.fensalor.infernomode;

import java.util.Random;
import java.util.UUID;

import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingUseTotemEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.TradeWithVillagerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventSubscriber {
    /**
     * Shared by all players and both sides, and decremented on every player tick event. Starting
     * from 20, it counts down through 20 events, and the 21st runs the checks and resets it, so
     * the checks run on one event in 21.
     */
    private static int cooldown = 20;

    /**
     * Reacts after a screen finishes building: a create-world screen is handed to
     * Inferno.forceCreateHardcoreWorld, and the experimental-features warning is confirmed without
     * waiting for the player.
     */
    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        if (screen instanceof CreateWorldScreen worldScreen) {
            Inferno.forceCreateHardcoreWorld(worldScreen);
        } else if (screen instanceof ConfirmScreen confirmScreen) {
            // The title must match this text exactly; any other confirm screen is left for the
            // player to answer.
            if (confirmScreen.getTitle().getString().equals("Warning! These settings are using experimental features")) {
                // Calling the callback with true acts as if the player had pressed the confirm
                // button.
                confirmScreen.callback.accept(true);
            }
        } else {
            Inferno.LOGGER.debug("screen was not createworldscreen or experimentsscreen" + screen.getClass().toString());
        }
    }

    @SubscribeEvent
    public static void onCheatsDetected(TickEvent.PlayerTickEvent event) {
        if (cooldown > 0) {
            cooldown--;
            return;
        }
        cooldown = 20;
        Player player = event.player;
        Level level = player.level();
        if (!level.isClientSide()) {
            ServerPlayer serverPlayer = (ServerPlayer) player;
            // Only the first rule that matches sends its message, in this order: non-hardcore
            // world, then creative mode, then permission level 1 or higher.
            if (!Inferno.server.isHardcore()) {
                serverPlayer.connection.disconnect(Component.literal("This is not hardcore. Start a hardcore world."));
            } else if (serverPlayer.gameMode.getGameModeForPlayer() == GameType.CREATIVE) {
                serverPlayer.connection.disconnect(Component.literal("Creative Mode... Really??? You know you don't have to play right. It's a video game. What's the point if you're not even going to try?"));
            } else if (serverPlayer.hasPermissions(1)) {
                serverPlayer.connection.disconnect(Component.literal("No cheating :)"));
            }

            // The saturation cap runs after the checks whether or not the player was just
            // disconnected. Saturation 5.0 becomes 2.0 with exhaustion reset to 0, while 1.5 is
            // left alone.
            FoodData foodData = serverPlayer.getFoodData();
            if (foodData.getSaturationLevel() > 2.0f){
                foodData.setSaturation(2.0f);
                foodData.setExhaustion(0.0f);
            }
        }
    }

    /**
     * Every completed trade, on the server, strikes the villager with lightning and kills it, so
     * each villager trades at most once.
     */
    @SubscribeEvent
    public static void onVillagerTrade(TradeWithVillagerEvent event) {
        AbstractVillager villager = event.getAbstractVillager();
        Level level = villager.level();
        if (!level.isClientSide) {
            summonLightning((ServerLevel)level, villager.getOnPos());
            // Health is set to 0 before die() so the villager counts as dead at once rather than
            // depending on the bolt's damage.
            villager.setHealth(0.0F);
            villager.die(villager.damageSources().lightningBolt());
        }
    }

    /**
     * Spawns a bolt at the bottom centre of the given block; if the entity type cannot be created,
     * nothing happens.
     */
    public static void summonLightning(ServerLevel level, BlockPos pos) {
        LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(level);
        if (lightning != null) {
            lightning.moveTo(Vec3.atBottomCenterOf(pos));
            level.addFreshEntity(lightning);
        }
    }

    /**
     * Only players on the server are affected; the damage type is compared with the types from the
     * player's own damage sources.
     */
    @SubscribeEvent
    public static void onDamage(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.level();
        if (!level.isClientSide && entity instanceof ServerPlayer player) {
            DamageType type = event.getSource().type();
            if (type == player.damageSources().inFire().type() || type == player.damageSources().onFire().type() || type == player.damageSources().lava().type()) {
                // Any fire or lava damage sets the burn time to 10000000 ticks, so the fire
                // outlasts any normal play session unless it is put out.
                player.setRemainingFireTicks(10000000);
                Inferno.LOGGER.debug("infinite fire");
            }
            else if (type == player.damageSources().starve().type()) {
                // Starvation adds slowness and nausea for 240 ticks and raises each hit to 3.0
                // damage.
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 240));
                player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 240));
                event.setAmount(3.0F);
            }
        }
    }

    /**
     * A totem only works while ModDataStorage still allows another max-health cut; after that the
     * totem is cancelled and does not save the player.
     */
    @SubscribeEvent
    public static void onTotemUse(LivingUseTotemEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.level();
        if (!level.isClientSide && entity instanceof ServerPlayer player) {
            if (!ModDataStorage.removeHearts(player.getUUID())) {
                event.setCanceled(true);
                return;
            }
            // The stored cut is raised before this call, so the player's max health drops by the
            // new amount at once.
            HealthRemover.updateHealth(player.getUUID());
        }
    }

    /**
     * Reapplies the max-health cut at each login, because HealthRemover adds it as a transient
     * modifier. On a player's first login the flag is stored and three cooked beef are given.
     */
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.level();
        if (!level.isClientSide && entity instanceof ServerPlayer player) {
            UUID id = player.getUUID();
            HealthRemover.updateHealth(id);
            if (!ModDataStorage.loggedInBefore(id)) {
                ModDataStorage.setLoggedInBefore(id);
                player.addItem(new ItemStack(Items.COOKED_BEEF, 3));
            }
        }
    }

    /**
     * Any Wither death on the server sets the world flag, which is then written to disk.
     */
    @SubscribeEvent
    public static void onWitherDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        if (!victim.level().isClientSide()) {
            if (victim instanceof WitherBoss) {
                ModDataStorage.setWitherKilled(true);
            }
        }
    }

    /**
     * Changes monsters as they finish spawning and replaces some spawns with other mobs. All
     * effects last 10000000 ticks.
     */
    @SubscribeEvent
    public static void onMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
        Mob mob = event.getEntity();
        Level level = mob.level();
        if (!level.isClientSide) {
            if (mob instanceof Monster monster) {
                Random rand = new Random();
                // Every zombie becomes a baby, then gets one of strength, speed or resistance.
                // nextInt(0, 3) returns 0, 1 or 2, so each effect has a one-in-three chance.
                if (monster instanceof Zombie zombie) {
                    zombie.setBaby(true);
                    int index = rand.nextInt(0, 3);
                    if (index == 0) {
                        zombie.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 10000000));
                    } else if (index == 1) {
                        zombie.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 10000000));
                    } else if (index == 2) {
                        zombie.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 10000000));
                    }
                } else if (monster instanceof Skeleton skeleton) {
                    // Values 0 to 98 give speed at amplifier 1, and only 99 gives invisibility: 99
                    // in 100 against 1 in 100.
                    int index = rand.nextInt(0, 100);
                    if (index < 99) {
                        skeleton.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 10000000, 1));
                    } else {
                        skeleton.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 10000000));
                    }
                } else if (monster instanceof Spider spider) {
                    // An even split between strength and speed at amplifier 1.
                    int index = rand.nextInt(0, 2);
                    if (index == 0) {
                        spider.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 10000000));
                    } else if (index == 1) {
                        spider.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 10000000, 1));
                    }
                } else if (monster instanceof EnderMan enderman) {
                    enderman.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 10000000));
                    enderman.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 10000000));
                    enderman.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 10000000));
                } else if (monster instanceof Piglin piglin) {
                    // The piglin spawn is cancelled, and a piglin brute with a golden sword is
                    // added at the piglin's position.
                    event.setSpawnCancelled(true);
                    PiglinBrute brute = EntityType.PIGLIN_BRUTE.create(level);
                    brute.moveTo(piglin.position());
                    brute.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GOLDEN_SWORD));
                    level.addFreshEntity(brute);
                }
            } else if (mob instanceof Squid squid && level.isRaining()) {
                // A squid spawning while it rains is cancelled and replaced by a drowned with a
                // wooden sword at the same position.
                event.setSpawnCancelled(true);
                Drowned drowned = EntityType.DROWNED.create(level);
                drowned.moveTo(squid.position());
                drowned.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WOODEN_SWORD));
                level.addFreshEntity(drowned);
            }
        }
    }

    /**
     * Runs on every block right-click; only the server reads the clicked block and the stored
     * flag, and cancelling the event stops the eye from being placed.
     */
    @SubscribeEvent
    public static void onTriedEyePlacing(PlayerInteractEvent.RightClickBlock event) {
        ItemStack item = event.getItemStack();
        Level level = event.getEntity().level();
        if (!level.isClientSide) {
            BlockState blockState = level.getBlockState(event.getPos());
            // Placing an ender eye in a portal frame is blocked until the world flag says the
            // Wither was killed. The message is pure red.
            if (blockState != null && item.getItem() == Items.ENDER_EYE && blockState.getBlock() instanceof EndPortalFrameBlock && !ModDataStorage.getWitherKilled()) {
                event.setCanceled(true);
                event.getEntity().sendSystemMessage(Component.literal("The Wither awaits...").setStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFF0000))));
            }
        }
    }
}
