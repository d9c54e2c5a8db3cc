/*
 * Tests the Forge build. The mod is loaded once; each test builds a client on a temporary game
 * folder, starts a hardcore server on a temporary world folder, logs one player in and posts game
 * events on MinecraftForge.EVENT_BUS. Unlike the NeoForge tests, these cover the client screens
 * and the anti-cheat tick, and a server is started with ServerStartingEvent alone. check clears
 * the disconnect reason, posts 21 ticks so the checks run once, and returns the message or null.
 * ModDataStorage is static and shared, so each test starts on fresh folders.
 */
package com.fensalor.infernomode;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingUseTotemEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.TradeWithVillagerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoader;

/** The Forge build, loaded once as its loader does, with the game's part played through the bus. */
class InfernoTest {
    private static final EventBus BUS = MinecraftForge.EVENT_BUS;
    private static final UUID PLAYER_ID = UUID.randomUUID();
    /**
     * The game folder holds the attempt counter, which is kept across worlds.
     */
    @TempDir
    Path game;
    /**
     * A separate folder per test for the world's statistics.
     */
    @TempDir
    Path world;
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load(Inferno.class);
    }

    @BeforeEach
    void startAndJoin() {
        // The client is rebuilt on each test's game folder so the attempt counter is read from
        // that folder.
        new Minecraft(game.toFile());
        player = join(start(world, true));
        level = (ServerLevel) player.level();
    }

    /**
     * The hardcore flag is what the first anti-cheat check looks at.
     */
    private static MinecraftServer start(Path folder, boolean hardcore) {
        MinecraftServer server = new MinecraftServer(folder, hardcore);
        BUS.post(new ServerStartingEvent(server));
        return server;
    }

    private static ServerPlayer join(MinecraftServer server) {
        ServerPlayer player = new ServerPlayer(server.overworld(), PLAYER_ID);
        server.getPlayerList().placeNewPlayer(player);
        BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** Any 21 ticks in a row run the checks once. */
    private static String check(ServerPlayer player) {
        // Cleared first so a reason left by an earlier check is not read back.
        player.connection.disconnectReason = null;
        for (int tick = 0; tick < 21; tick++) {
            BUS.post(new TickEvent.PlayerTickEvent(player));
        }
        return player.connection.disconnectReason == null ? null : player.connection.disconnectReason.getString();
    }

    private boolean totemCancelled() {
        return BUS.post(new LivingUseTotemEvent(player)).isCanceled();
    }

    private static double maxHealth(ServerPlayer player) {
        return player.getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    private boolean eyeOnFrameCancelled() {
        BlockPos pos = new BlockPos(1, 2, 3);
        // Each call puts a new frame at the same position before the eye is used.
        level.setBlockAndUpdate(pos, new EndPortalFrameBlock().defaultBlockState());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.ENDER_EYE));
        return BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos)).isCanceled();
    }

    /**
     * Returns the cancel flag instead of asserting, because Forge piglins and squids in rain are
     * replaced.
     */
    private boolean spawnCancelled(Mob mob) {
        mob.moveTo(new Vec3(5, 70, 5));
        return BUS.post(new MobSpawnEvent.FinalizeSpawn(mob)).isSpawnCancelled();
    }

    @Test
    void eachNewWorldIsHardcoreAndNamedAfterTheAttemptCountedInTheGameFolder() throws Exception {
        // An empty instance file still counts from 1.
        Files.writeString(game.resolve("inferno_instance_data.json"), "");
        // Two screens in a row get attempts 1 and 2; each is forced to hardcore and created, and
        // the counter file stays in the game folder.
        for (int attempt = 1; attempt <= 2; attempt++) {
            CreateWorldScreen screen = new CreateWorldScreen();
            BUS.post(new ScreenEvent.Init.Post(screen));
            assertEquals(WorldCreationUiState.SelectedGameMode.HARDCORE, screen.getUiState().getGameMode());
            assertEquals("Inferno Attempt " + attempt, screen.getUiState().getName());
            assertTrue(screen.created);
        }
        assertTrue(Files.exists(game.resolve("inferno_instance_data.json")));
    }

    @Test
    void onlyTheExperimentalFeaturesWarningIsAccepted() {
        List<Boolean> answers = new ArrayList<>();
        // Only this confirm screen is answered, and the answer is true; a delete confirmation and
        // a plain screen add nothing to answers.
        BUS.post(new ScreenEvent.Init.Post(new ConfirmScreen(answers::add, Component.literal("Warning! These settings are using experimental features"))));
        BUS.post(new ScreenEvent.Init.Post(new ConfirmScreen(answers::add, Component.literal("Delete world?"))));
        BUS.post(new ScreenEvent.Init.Post(new Screen(Component.literal("Options"))));
        assertEquals(List.of(true), answers);
    }

    @Test
    void antiCheatChecksHardcoreThenCreativeThenOperator(@TempDir Path other) {
        // The checks run in order. Creative with permission 1 gets the creative message.
        player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        player.permissionLevel = 1;
        assertEquals("Creative Mode... Really??? You know you don't have to play right. It's a video game. What's the point if you're not even going to try?", check(player));
        // Back in survival, permission 1 still gets "No cheating :)"; at permission 0 the check
        // passes.
        player.gameMode.changeGameModeForPlayer(GameType.SURVIVAL);
        assertEquals("No cheating :)", check(player));
        player.permissionLevel = 0;
        assertNull(check(player));
        // On a world without the hardcore flag, even creative with permission 4 gets the hardcore
        // message, so that check comes first.
        ServerPlayer cheater = join(start(other, false));
        cheater.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        cheater.permissionLevel = 4;
        assertEquals("This is not hardcore. Start a hardcore world.", check(cheater));
    }

    private int ticksUntilSaturationIsCut() {
        // Saturation starts at 5; the loop counts ticks until it is 2 or less, and is capped at
        // 100 so a cut that never comes still ends it.
        player.getFoodData().setSaturation(5);
        int ticks = 0;
        while (player.getFoodData().getSaturationLevel() > 2 && ticks < 100) {
            BUS.post(new TickEvent.PlayerTickEvent(player));
            ticks++;
        }
        return ticks;
    }

    @Test
    void everyTwentyFirstTickCutsSaturationAboveTwoAndClearsExhaustion() {
        // The first call lines the test up with the 21-tick cycle by waiting for one cut.
        ticksUntilSaturationIsCut();
        player.getFoodData().setExhaustion(3);
        // The next cut then takes exactly 21 ticks and clears the exhaustion of 3 set before it.
        assertEquals(21, ticksUntilSaturationIsCut());
        assertEquals(0, player.getFoodData().getExhaustionLevel());
        // At saturation 1.5, not above 2, a check leaves exhaustion at 3.
        player.getFoodData().setSaturation(1.5f);
        player.getFoodData().setExhaustion(3);
        check(player);
        assertEquals(3, player.getFoodData().getExhaustionLevel());
    }

    @Test
    void aTradeStrikesLightningUnderTheVillagerAndKillsIt() {
        AbstractVillager villager = new AbstractVillager(level);
        villager.moveTo(new Vec3(3.7, 64, -2.2));
        BUS.post(new TradeWithVillagerEvent(player, villager));
        // The bolt lands on the block centre one lower: (3.7, 64, -2.2) gives (3.5, 63, -2.5).
        assertEquals(List.of(new Vec3(3.5, 63, -2.5)), level.getAllEntities().stream().map(Entity::position).toList());
        assertTrue(villager.dead);
        assertEquals(0, villager.getHealth());
        // The damage type is compared, not the source object.
        assertSame(player.damageSources().lightningBolt().type(), villager.getLastDamageSource().type());
    }

    @Test
    void fireBurnsForeverAndStarvationDealsThreeWithSlownessAndNausea() {
        for (DamageSource source : List.of(player.damageSources().inFire(), player.damageSources().onFire(), player.damageSources().lava())) {
            // Fire ticks are reset so each source's 10000000 comes from its own hit.
            player.setRemainingFireTicks(0);
            BUS.post(new LivingHurtEvent(player, source, 1));
            assertEquals(10000000, player.getRemainingFireTicks());
        }
        // Forge reports the raised amount through getAmount: starvation of 1 becomes 3.
        assertEquals(3, BUS.post(new LivingHurtEvent(player, player.damageSources().starve(), 1)).getAmount());
        assertEquals(Set.of(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 240), new MobEffectInstance(MobEffects.CONFUSION, 240)),
                Set.copyOf(player.getActiveEffects()));
    }

    @Test
    void eachTotemCostsFourMaxHealthUntilTwentyFourIsStored() {
        // Totems 1 to 6 each take 4 max health, ending at -4; the seventh is cancelled and max
        // health stays -4.
        for (int totems = 1; totems <= 6; totems++) {
            assertFalse(totemCancelled());
            assertEquals(20 - 4 * totems, maxHealth(player));
        }
        assertTrue(totemCancelled());
        assertEquals(-4, maxHealth(player));
    }

    @Test
    void eachServerStartLoadsItsWorldsDataAndLoginAppliesIt(@TempDir Path other) throws Exception {
        // The first login on a fresh world gives three cooked beef, and one totem then lowers max
        // health to 16.
        assertEquals(List.of(new ItemStack(Items.COOKED_BEEF, 3)), player.getInventory());
        totemCancelled();
        Files.createDirectories(other.resolve("stats"));
        // An unfinished statistics file in the other world still gives defaults: max health 20 and
        // one item stack.
        Files.writeString(other.resolve("stats/inferno_player_statistics.json"), "{");
        ServerPlayer elsewhere = join(start(other, true));
        assertEquals(20, maxHealth(elsewhere));
        assertEquals(1, elsewhere.getInventory().size());
        // Restarting the first world restores 16 and gives no new beef.
        ServerPlayer again = join(start(world, true));
        assertEquals(16, maxHealth(again));
        assertTrue(again.getInventory().isEmpty());
    }

    @Test
    void aWitherDeathSetsTheWorldFlag() throws Exception {
        // A zombie death leaves the flag false; a wither death writes true into
        // stats/inferno_server_info.json.
        BUS.post(new LivingDeathEvent(new Zombie(level)));
        assertFalse(ModDataStorage.getWitherKilled());
        BUS.post(new LivingDeathEvent(new WitherBoss(level)));
        assertTrue(Files.readString(world.resolve("stats/inferno_server_info.json")).contains("\"witherKilled\": true"));
    }

    @Test
    void spawningMonstersAreBuffedAndPiglinsAlwaysReplaced() {
        Zombie zombie = new Zombie(level);
        // A zombie's spawn is kept, and the zombie becomes a baby with exactly one effect.
        assertFalse(spawnCancelled(zombie));
        assertTrue(zombie.isBaby());
        assertEquals(1, zombie.getActiveEffects().size());
        for (int piglins = 0; piglins < 10; piglins++) {
            // Ten piglins are all cancelled, and every entity added is a brute holding a golden
            // sword.
            assertTrue(spawnCancelled(new Piglin(level)));
        }
        assertTrue(level.getAllEntities().stream().allMatch(brute -> brute instanceof PiglinBrute
                && ((PiglinBrute) brute).getItemInHand(InteractionHand.MAIN_HAND).getItem() == Items.GOLDEN_SWORD));
    }

    @Test
    void aSquidIsReplacedByAnArmedDrownedOnlyInRain() {
        // In clear weather a squid spawns as usual.
        assertFalse(spawnCancelled(new Squid(level)));
        level.raining = true;
        // In rain the squid is cancelled and a drowned with a wooden sword takes its place at (5,
        // 70, 5).
        assertTrue(spawnCancelled(new Squid(level)));
        Drowned drowned = (Drowned) level.getAllEntities().get(0);
        assertEquals(new Vec3(5, 70, 5), drowned.position());
        assertEquals(Items.WOODEN_SWORD, drowned.getItemInHand(InteractionHand.MAIN_HAND).getItem());
    }

    @Test
    void anEnderEyeOnAFrameIsRefusedInRedUntilAWitherDies() {
        // The eye on the frame is cancelled with the red message until a wither dies.
        assertTrue(eyeOnFrameCancelled());
        assertEquals("The Wither awaits...", player.messages.get(0).getString());
        assertEquals(0xFF0000, player.messages.get(0).getStyle().color().value());
        BUS.post(new LivingDeathEvent(new WitherBoss(level)));
        // After the wither death the eye goes through.
        assertFalse(eyeOnFrameCancelled());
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
