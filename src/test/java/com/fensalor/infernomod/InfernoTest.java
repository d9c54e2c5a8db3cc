/*
 * Tests the NeoForge build. The mod is loaded once, then each test starts a server on its own
 * temporary world folder, logs one player in, and posts game events on NeoForge.EVENT_BUS to check
 * what the handlers change. Small helpers wrap the posts and return the damage after handlers or
 * whether an event was cancelled. The config values and ModDataStorage are static and shared by
 * every test, so each test gets a fresh world and the config values a test switches off are set
 * back to true after it.
 */
package com.fensalor.infernomod;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingUseTotemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.entity.player.TradeWithVillagerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** The NeoForge build, loaded once as its loader does, with the game's part played through the buses. */
class InfernoTest {
    private static final IEventBus BUS = NeoForge.EVENT_BUS;
    /**
     * One id for the whole class, so a player who rejoins a restarted world is found again in that
     * world's saved data.
     */
    private static final UUID PLAYER_ID = UUID.randomUUID();
    /**
     * A new folder per test gives each test a world with no stored statistics.
     */
    @TempDir
    Path world;
    private ServerPlayer player;
    private ServerLevel level;
    private DamageSources sources;

    @BeforeAll
    static void load() throws Exception {
        // Loaded once for the class, as the loader does in the game.
        ModLoader.load(Inferno.class);
    }

    @BeforeEach
    void startAndJoin() {
        // start posts both server events before join places the player and posts login, so login
        // sees the world data already loaded.
        player = join(start(world));
        // The level is the overworld of the server just started.
        level = (ServerLevel) player.level();
        sources = player.damageSources();
    }

    @AfterEach
    void resetConfig() {
        // Tests switch these four values to false; because the config is shared, each is put back
        // to true so later tests see every feature on.
        for (var value : List.of(Config.WITHER_KILL_REQUIRED, Config.TOTEMS_REMOVE_HEARTS, Config.SMITE_VILLAGER, Config.ALLOW_FALL_DAMAGE_PROTECTION)) {
            value.set(true);
        }
    }

    /**
     * Posts ServerStartingEvent then ServerStartedEvent, the order the handlers expect.
     */
    private static MinecraftServer start(Path folder) {
        MinecraftServer server = new MinecraftServer(folder, false);
        BUS.post(new ServerStartingEvent(server));
        BUS.post(new ServerStartedEvent(server));
        return server;
    }

    private static ServerPlayer join(MinecraftServer server) {
        ServerPlayer player = new ServerPlayer(server.overworld(), PLAYER_ID);
        server.getPlayerList().placeNewPlayer(player);
        // Placement comes before the login event, so the handler finds the player already in the
        // player list.
        BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /**
     * Returns getNewDamage from the posted Pre event, the damage after every handler changed it.
     */
    private float hit(DamageSource source, float damage) {
        return BUS.post(new LivingDamageEvent.Pre(player, source, damage)).getNewDamage();
    }

    private boolean totemCancelled() {
        return BUS.post(new LivingUseTotemEvent(player)).isCanceled();
    }

    private static double maxHealth(ServerPlayer player) {
        return player.getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    private boolean rightClickCancelled(Block block, Item item) {
        // A fixed position is reused, so each call replaces the block set by the last one.
        BlockPos pos = new BlockPos(1, 2, 3);
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        return BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos)).isCanceled();
    }

    /**
     * Moves the mob to (5, 70, 5) and asserts that its spawn is not cancelled, so this helper only
     * suits mobs that are kept.
     */
    private <T extends Mob> T spawn(T mob) {
        mob.moveTo(new Vec3(5, 70, 5));
        assertFalse(BUS.post(new FinalizeSpawnEvent(mob)).isSpawnCancelled());
        return mob;
    }

    private static Set<MobEffectInstance> effects(Mob mob) {
        // A set makes the comparison ignore the order of the effects.
        return Set.copyOf(mob.getActiveEffects());
    }

    /**
     * One effect lasting 10000000 ticks, the duration the spawn buffs get.
     */
    private static Set<MobEffectInstance> forever(MobEffect effect, int amplifier) {
        return Set.of(new MobEffectInstance(effect, 10000000, amplifier));
    }

    @Test
    void eachConfigValueSetFalseTurnsItsFeatureOff() {
        Config.SMITE_VILLAGER.set(false);
        AbstractVillager villager = new AbstractVillager(level);
        BUS.post(new TradeWithVillagerEvent(player, villager));
        assertFalse(villager.dead);
        // With smiting off, the trade neither kills the villager nor adds a bolt to the level.
        assertTrue(level.getAllEntities().isEmpty());

        Config.TOTEMS_REMOVE_HEARTS.set(false);
        // With the setting on, the seventh totem would be cancelled; here all seven go through and
        // max health stays 20.
        for (int i = 0; i < 7; i++) {
            assertFalse(totemCancelled());
        }
        assertEquals(20, maxHealth(player));

        Config.WITHER_KILL_REQUIRED.set(false);
        assertFalse(rightClickCancelled(new EndPortalFrameBlock(), Items.ENDER_EYE));

        Config.ALLOW_FALL_DAMAGE_PROTECTION.set(false);
        // The fall of 30 passes unchanged. Health stays 20 because posting the event only carries
        // the damage.
        assertEquals(30, hit(sources.fall(), 30));
        assertEquals(20, player.getHealth());
    }

    @Test
    void eachServerTickAddsExhaustionAndMoreAboveFourSaturation() {
        BUS.post(new PlayerTickEvent.Pre(player));
        // The first tick on a fresh player leaves 0.025.
        assertEquals(0.025f, player.getFoodData().getExhaustionLevel(), 1e-6);
        player.getFoodData().setSaturation(4);
        BUS.post(new PlayerTickEvent.Pre(player));
        // After saturation is set to 4, the next tick brings the total to 0.03, so this tick added
        // 0.005.
        assertEquals(0.03f, player.getFoodData().getExhaustionLevel(), 1e-6);
    }

    @Test
    void aTradeStrikesLightningUnderTheVillagerAndKillsIt() {
        AbstractVillager villager = new AbstractVillager(level);
        // The bolt lands on the block centre one lower: x 3.7 gives 3.5, z -2.2 floors to -3 and
        // gives -2.5, and y 64 gives 63.
        villager.moveTo(new Vec3(3.7, 64, -2.2));
        BUS.post(new TradeWithVillagerEvent(player, villager));
        assertEquals(List.of(new Vec3(3.5, 63, -2.5)), level.getAllEntities().stream().map(Entity::position).toList());
        assertTrue(villager.dead);
        assertEquals(0, villager.getHealth());
        // The damage type is compared, not the source object.
        assertSame(sources.lightningBolt().type(), villager.getLastDamageSource().type());
    }

    @Test
    void aHitTakingAllOfTwentyOrMoreLeavesOneHealth() {
        // Absorption is set so the test can show it cleared as well.
        player.setAbsorptionAmount(4);
        // The fall of 30 is cut to 0. Health becomes 1, absorption 0, the player gets 60
        // invulnerable ticks and the totem sound is set.
        assertEquals(0, hit(sources.fall(), 30));
        assertEquals(1, player.getHealth());
        assertEquals(0, player.getAbsorptionAmount());
        assertEquals(60, player.invulnerableTime);
        assertEquals(SoundEvents.TOTEM_USE, player.notifySound);
    }

    @Test
    void voidKillSmallerHitsAndLowHealthAreNotProtected() {
        // Void and generic kills pass at 100, and a hit of 19 is under the 20 threshold.
        assertEquals(100, hit(sources.fellOutOfWorld(), 100));
        assertEquals(100, hit(sources.genericKill(), 100));
        assertEquals(19, hit(sources.lightningBolt(), 19));
        // At 19 health a hit of 30 is not protected. Health stays 19 because the post does not
        // apply damage, and no sound is set.
        player.setHealth(19);
        assertEquals(30, hit(sources.lightningBolt(), 30));
        assertEquals(19, player.getHealth());
        assertNull(player.notifySound);
    }

    @Test
    void fireBurningAndLavaSetThePlayerBurningForever() {
        for (DamageSource source : List.of(sources.inFire(), sources.onFire(), sources.lava())) {
            // Fire ticks are reset before each source, so the 10000000 seen comes from that hit.
            player.setRemainingFireTicks(0);
            hit(source, 1);
            assertEquals(10000000, player.getRemainingFireTicks());
        }
    }

    @Test
    void starvationDealsThreeWithSlownessAndNausea() {
        // Starvation of 1 becomes 3, and slowness and nausea last 240 ticks at amplifier 0.
        assertEquals(3, hit(sources.starve(), 1));
        assertEquals(Set.of(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 240), new MobEffectInstance(MobEffects.CONFUSION, 240)),
                Set.copyOf(player.getActiveEffects()));
    }

    @Test
    void eachTotemCostsFourMaxHealthUntilTwentyFourIsStored() {
        // Totems 1 to 6 each take 4 max health: 16, 12, 8, 4, 0 and then -4.
        for (int totems = 1; totems <= 6; totems++) {
            assertFalse(totemCancelled());
            assertEquals(20 - 4 * totems, maxHealth(player));
        }
        // Once 24 has been lost the seventh totem is cancelled, and max health stays -4.
        assertTrue(totemCancelled());
        assertEquals(-4, maxHealth(player));
    }

    @Test
    void eachServerStartLoadsItsWorldsDataAndLoginAppliesIt(@TempDir Path other) throws Exception {
        // The first login on a fresh world gives three cooked beef.
        assertEquals(List.of(new ItemStack(Items.COOKED_BEEF, 3)), player.getInventory());
        // One totem takes max health to 16, and then a wither dies.
        totemCancelled();
        BUS.post(new LivingDeathEvent(new WitherBoss(level)));
        Files.createDirectories(other.resolve("stats"));
        Files.writeString(other.resolve("stats/inferno_player_statistics.json"), "");
        // The other world has an empty statistics file and an incomplete server-info file, which
        // still give defaults: max health 20, one item stack and no wither flag.
        Files.writeString(other.resolve("stats/inferno_server_info.json"), "{\"serverInfo\": ");
        ServerPlayer elsewhere = join(start(other));
        assertEquals(20, maxHealth(elsewhere));
        assertEquals(1, elsewhere.getInventory().size());
        assertFalse(ModDataStorage.getWitherKilled());
        // Restarting the first world brings back 16 max health and no new beef, so the data is
        // kept per world and the starting items are given once.
        ServerPlayer again = join(start(world));
        assertEquals(16, maxHealth(again));
        assertTrue(again.getInventory().isEmpty());
        assertTrue(ModDataStorage.getWitherKilled());
    }

    @Test
    void aWitherDeathSetsTheWorldFlagInItsFile() throws Exception {
        // A zombie death leaves the flag false; only a wither death writes it.
        BUS.post(new LivingDeathEvent(new Zombie(level)));
        assertFalse(ModDataStorage.getWitherKilled());
        BUS.post(new LivingDeathEvent(new WitherBoss(level)));
        // The flag is read from the world's own stats file.
        assertTrue(Files.readString(world.resolve("stats/inferno_server_info.json")).contains("\"witherKilled\": true"));
    }

    @Test
    void spawningMonstersAreBuffed() {
        Zombie zombie = spawn(new Zombie(level));
        assertTrue(zombie.isBaby());
        // Buffs are chosen at random, so each mob's effects are checked against its list of
        // allowed sets.
        assertTrue(List.of(forever(MobEffects.DAMAGE_BOOST, 0), forever(MobEffects.MOVEMENT_SPEED, 0), forever(MobEffects.DAMAGE_RESISTANCE, 0))
                .contains(effects(zombie)));
        assertTrue(List.of(forever(MobEffects.MOVEMENT_SPEED, 1), forever(MobEffects.INVISIBILITY, 0)).contains(effects(spawn(new Skeleton(level)))));
        assertTrue(List.of(forever(MobEffects.DAMAGE_BOOST, 0), forever(MobEffects.MOVEMENT_SPEED, 1)).contains(effects(spawn(new Spider(level)))));
        // An enderman always gets speed, resistance and regeneration.
        assertEquals(Set.of(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 10000000), new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 10000000),
                new MobEffectInstance(MobEffects.REGENERATION, 10000000)), effects(spawn(new EnderMan(level))));
        // A creeper is charged only while the level is thundering.
        assertNotEquals(true, spawn(new Creeper(level)).getEntityData().get(Creeper.DATA_IS_POWERED));
        level.thundering = true;
        assertEquals(true, spawn(new Creeper(level)).getEntityData().get(Creeper.DATA_IS_POWERED));
    }

    @Test
    void aPiglinIsReplacedByABruteWithAGoldenSwordOrRarelyLeft() {
        Piglin piglin = new Piglin(level);
        piglin.moveTo(new Vec3(1, 2, 3));
        // The outcome is random, so both are accepted: a cancelled spawn must leave a brute with a
        // golden sword at the piglin's place, and a spawn that is not cancelled adds nothing.
        if (BUS.post(new FinalizeSpawnEvent(piglin)).isSpawnCancelled()) {
            PiglinBrute brute = (PiglinBrute) level.getAllEntities().get(0);
            assertEquals(piglin.position(), brute.position());
            assertEquals(Items.GOLDEN_SWORD, brute.getItemInHand(InteractionHand.MAIN_HAND).getItem());
        } else {
            assertTrue(level.getAllEntities().isEmpty());
        }
    }

    @Test
    void anEnderEyeOnAFrameIsRefusedInRedUntilAWitherDies() {
        // An eye on a plain block and a sword on a frame both go through; only an eye on a frame
        // is refused.
        assertFalse(rightClickCancelled(new Block(), Items.ENDER_EYE));
        assertFalse(rightClickCancelled(new EndPortalFrameBlock(), Items.GOLDEN_SWORD));
        assertTrue(rightClickCancelled(new EndPortalFrameBlock(), Items.ENDER_EYE));
        assertEquals("The Wither awaits...", player.messages.get(0).getString());
        // The message colour is pure red, 0xFF0000.
        assertEquals(0xFF0000, player.messages.get(0).getStyle().color().value());
        BUS.post(new LivingDeathEvent(new WitherBoss(level)));
        // After the wither death the eye is let through.
        assertFalse(rightClickCancelled(new EndPortalFrameBlock(), Items.ENDER_EYE));
    }

    @Test
    void aServerStartNarrowsEachLevelsRollsOf100000To600() {
        assertInstanceOf(CustomRandomSource.class, level.random);
        // Two thousand rolls all under 600 show the narrowing rather than chance.
        for (int roll = 0; roll < 2000; roll++) {
            assertTrue(level.random.nextInt(100000) < 600);
        }
    }
}
