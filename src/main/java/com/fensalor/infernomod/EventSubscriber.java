/*
 * Hooks gameplay rules onto NeoForge game events, and the handlers that touch entities act only
 * when the level is not client-side. Several handlers first check a Config toggle and skip their
 * rule when it is off. Persistent state goes through ModDataStorage: totem use raises a stored
 * heart count that HealthRemover turns into a max-health modifier, login reapplies that modifier
 * and grants a one-time gift, and a Wither death stores the flag that eye placement checks. The
 * other handlers act on each event alone, adding hunger drain, one-shot protection, endless
 * burning, harsher starvation, spawn buffs and piglin replacement.
 */
package com.fensalor.infernomod;

import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Creeper;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingUseTotemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.entity.player.TradeWithVillagerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.jetbrains.annotations.NotNull;

@EventBusSubscriber(modid = "infernomode")
public class EventSubscriber {
    @NotNull
    private static MinecraftServer getServer(ServerStartedEvent event) {
        return event.getServer();
    }

    /**
     * Each level's rolls of 100000, such as a lightning strike per chunk in a thunderstorm, become
     * rolls of 600.
     */
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        for (ServerLevel level : getServer(event).getAllLevels()) {
            // The old source's next long seeds the replacement, so each level gets a seed derived
            // from its previous random rather than a fixed one.
            level.random = new CustomRandomSource(level.random.nextLong());
        }
    }

    /**
     * Runs for each player before every tick. On the server it adds 0.02 exhaustion while
     * saturation is above 4, plus 0.005 always, so over 20 ticks that is 0.5 with saturation above
     * 4 and 0.1 otherwise.
     */
    @SubscribeEvent
    public static void onTick(PlayerTickEvent.Pre event)
    {
        Player player = event.getEntity();
        Level level = player.level();

        if(!level.isClientSide()) {
            ServerPlayer serverPlayer = (ServerPlayer) player;

            FoodData data = serverPlayer.getFoodData();
            if(data.getSaturationLevel() > 4) {
                data.addExhaustion(0.02f);
            }

            // extra unconditional exhaustion
            data.addExhaustion(0.005f);
        }
    }

    /**
     * When enabled, every completed villager trade strikes the villager with lightning and kills
     * it. The handler does not cancel the trade itself.
     */
    @SubscribeEvent
    public static void onVillagerTrade(TradeWithVillagerEvent event)
    {
        if(!Config.SMITE_VILLAGER.get()) {
            return;
        }

        AbstractVillager villager = event.getAbstractVillager();
        Level level = villager.level();

        if(!level.isClientSide) {
            summonLightning((ServerLevel) level, villager.getOnPos());
            // Zeroing health and calling die directly kills the villager even when the bolt's own
            // damage would not. The lightning damage source passed to die attributes the death to
            // lightning.
            villager.setHealth(0.0F);
            villager.die(villager.damageSources().lightningBolt());
        }
    }

    /**
     * Places a real lightning bolt at the bottom centre of the block, so pos (10, 64, -3) gives
     * (10.5, 64, -2.5). If the entity type fails to create one, nothing spawns.
     */
    public static void summonLightning(ServerLevel level, BlockPos pos) {
        LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(level);
        if (lightning != null) {
            lightning.moveTo(Vec3.atBottomCenterOf(pos));
            level.addFreshEntity(lightning);
        }
    }

    @SubscribeEvent
    public static void onDamage2(LivingDeathEvent event) {
    }

    /**
     * Adjusts player damage before it is applied, using three independent checks in this order:
     * one-shot protection, fire extension and starvation.
     */
    @SubscribeEvent
    public static void onDamage(LivingDamageEvent.Pre event)
    {
        LivingEntity entity = event.getEntity();
        Level level = entity.level();

        if (!level.isClientSide) {
            if (entity instanceof ServerPlayer player) {
                // Protection applies only when health plus absorption is at least 20 and the hit
                // would use all of it. Void and generic-kill damage always get through, and fall
                // damage gets through only when forgiveFallDamage is off. Example: 18 health and 4
                // absorption give 22, which is at least 20, so a 30-damage hit triggers it.
                DamageType type = event.getSource().type();
                Inferno.LOGGER.debug(event.getNewDamage() + String.valueOf(event.getSource().type()));

                // don't die
                if (player.getHealth() + player.getAbsorptionAmount() >= 20
                        && event.getNewDamage() >= player.getHealth() + player.getAbsorptionAmount()
                        && type != player.damageSources().fellOutOfWorld().type()
                        && type != player.damageSources().genericKill().type() && (Config.ALLOW_FALL_DAMAGE_PROTECTION.get() || type != player.damageSources().fall().type())) {
                    player.playNotifySound(SoundEvents.TOTEM_USE, player.getSoundSource(), 1.0f, 0.5f);
                    // Clearing the invulnerability window lets the hurt call below land in full.
                    // Its fellOutOfWorld type is excluded above, so the nested damage event it
                    // raises skips this branch.
                    player.invulnerableTime = 0;
                    // Deals health minus 1 plus absorption. With 18 health and 4 absorption that
                    // is 21, which taken from the total of 22 leaves 1.
                    player.hurt(player.damageSources().fellOutOfWorld(), player.getHealth() - 1 + player.getAbsorptionAmount());
                    // 60 ticks gives three seconds of invulnerability after the save.
                    player.invulnerableTime = 60;
                    // Zeroing the original hit means only the controlled damage above is applied.
                    event.setNewDamage(0);
                }

                // don't stop being on fire
                if (type == player.damageSources().inFire().type()
                        || type == player.damageSources().onFire().type()
                        || type == player.damageSources().lava().type()) {
                        // 10000000 ticks at 20 per second is about 5.8 days, so any in-fire,
                        // on-fire or lava damage keeps the player burning far beyond the usual
                        // duration.
                        player.setRemainingFireTicks(10000000);
                }

                // starvation sucks
                if (type == player.damageSources().starve().type()) {
                    // 240 ticks gives 12 seconds of Slowness and Nausea, and the starvation hit
                    // itself is set to a flat 3 damage.
                    player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 240));
                    player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 240));
                    event.setNewDamage(3);
                }
            }
        }
    }

    /**
     * When enabled, each totem a player uses raises their stored heart loss. Once the stored count
     * is past its limit, the event is cancelled, which stops the totem from taking effect.
     * Non-player entities are not affected.
     */
    @SubscribeEvent
    public static void onTotemUse(LivingUseTotemEvent event)
    {
        if(!Config.TOTEMS_REMOVE_HEARTS.get()) {
            return;
        }

        LivingEntity entity = event.getEntity();
        Level level = entity.level();

        if(!level.isClientSide) {
            if(entity instanceof ServerPlayer player) {
                // removeHearts both checks the limit and records the new count, so the modifier is
                // refreshed only after an allowed use.
                if(ModDataStorage.removeHearts(player.getUUID())) {
                    HealthRemover.updateHealth(player.getUUID());
                } else {
                    event.setCanceled(true);
                }
            }
        }
    }

    /**
     * The max-health modifier is added as transient and is not saved with the player, so it is
     * reapplied from the stored count on each login.
     */
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event)
    {
        LivingEntity entity = event.getEntity();
        Level level = entity.level();

        if(!level.isClientSide) {
            if(entity instanceof ServerPlayer player) {
                UUID id = player.getUUID();
                if(Config.TOTEMS_REMOVE_HEARTS.get()) {
                    HealthRemover.updateHealth(id);
                }
                // The flag is stored before the item is given, and the setter writes it to disk at
                // once, so the three cooked beef go out once per player UUID per world.
                if(!ModDataStorage.loggedInBefore(id)) {
                    ModDataStorage.setLoggedInBefore(id);
                    player.addItem(new ItemStack(Items.COOKED_BEEF, 3));
                }
            }
        }
    }

    /**
     * A Wither dying anywhere on the server, whatever killed it, sets the world-wide flag that
     * unlocks eye placement. This handler only ever sets it to true.
     */
    @SubscribeEvent
    public static void onWitherDeath(LivingDeathEvent event){
        LivingEntity victim = event.getEntity();

        if(!victim.level().isClientSide() && victim instanceof WitherBoss){
            ModDataStorage.setWitherKilled(true);
        }

    }


    /**
     * Buffs each hostile mob by type as it finishes spawning. Effects of 10000000 ticks last about
     * 5.8 days, and an amplifier of 1 means level II.
     */
    @SubscribeEvent
    public static void onMobSpawn(FinalizeSpawnEvent event) {
        Mob mob = event.getEntity();
        Level level = mob.level();
        if(!level.isClientSide) {
            if (mob instanceof Monster monster) {
                Random rand = new Random();
                if (monster instanceof Zombie zombie) {
                    zombie.setBaby(true);
                    // nextInt(0, 3) returns 0, 1 or 2, so Strength, Speed and Resistance each go
                    // to a third of zombies, and every zombie is made a baby.
                    int index = rand.nextInt(0, 3);
                    if (index == 0) {
                        zombie.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 10000000));
                    } else if (index == 1) {
                        zombie.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 10000000));
                    } else if (index == 2) {
                        zombie.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 10000000));
                    }
                } else if (monster instanceof Skeleton skeleton) {
                    // Values 0 to 98 give Speed II, so 99 skeletons in 100 are faster, and the one
                    // left, value 99, turns invisible instead.
                    int index = rand.nextInt(0, 100);
                    if(index < 99){
                        skeleton.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 10000000, 1));
                    }else{
                        skeleton.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 10000000));
                    }
                } else if (monster instanceof Spider spider) {
                    // The roll is 0 or 1, which gives an even split between Strength and Speed II.
                    int index = rand.nextInt(0, 2);
                    if (index == 0) {
                        spider.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 10000000));
                    } else if(index == 1) {
                        spider.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 10000000, 1));
                    }

                } else if (monster instanceof Creeper creeper) {
                    // Creepers that spawn while the level is thundering start charged, through the
                    // powered flag set directly in their synched data.
                    if (level.isThundering()) {
                        creeper.getEntityData().set(Creeper.DATA_IS_POWERED, true);
                    }
                } else if (monster instanceof EnderMan enderman) {
                    // Endermen get Speed, Resistance and Regeneration, all at level I.
                    enderman.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 10000000));
                    enderman.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 10000000));
                    enderman.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 10000000));
                } else if(monster instanceof Piglin piglin) {
                    // A roll of 0, one in 50, lets the piglin spawn unchanged.
                    if(rand.nextInt(0, 50) == 0)
                    {
                        return;
                    }

                    // replace normal piglin with piglin brute 98% of the time
                    event.setSpawnCancelled(true);
                    // The brute is created fresh at the cancelled piglin's position, with only a
                    // golden sword in its main hand.
                    PiglinBrute brute = EntityType.PIGLIN_BRUTE.create(level);
                    assert(brute != null);
                    brute.moveTo(piglin.position());
                    brute.setItemInHand(InteractionHand.MAIN_HAND,  new ItemStack(Items.GOLDEN_SWORD));
                    level.addFreshEntity(brute);
                }
            }
        }
    }

    /**
     * When enabled, right-clicking an end portal frame with an eye of ender is cancelled on the
     * server until the stored Wither flag is set. Other items and blocks pass through untouched.
     */
    @SubscribeEvent
    public static void onTriedEyePlacing(PlayerInteractEvent.RightClickBlock event){
        if(!Config.WITHER_KILL_REQUIRED.get()){
            return;
        }

        ItemStack item = event.getItemStack();
        Level level = event.getEntity().level();

        if(!level.isClientSide){
            BlockState blockState = level.getBlockState(event.getPos());
            if(blockState != null && item.getItem() == Items.ENDER_EYE && blockState.getBlock() instanceof EndPortalFrameBlock){
                if(!ModDataStorage.getWitherKilled()){
                    event.setCanceled(true);
                    // The refusal message is shown in pure red, 0xff0000.
                    event.getEntity().sendSystemMessage(Component.literal("The Wither awaits...").setStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xff0000))));
                }
            }
        }
    }

    private <T> T getGoal (Set<WrappedGoal> goals) {
        for(WrappedGoal wrappedGoal : goals) {
            try {
                return (T) wrappedGoal.getGoal();
            } catch (ClassCastException ignored) {}
        }
        return null;
    }
}
