/*
 * Drives the Forge build of the mod from start to finish. It loads the mod, posts on the Forge
 * event bus the events the game would fire, stage by stage, and prints the state each handler
 * leaves behind. args[0] is the game folder, used by the client and the world-creation screen, and
 * args[1] is the world folder for a server started with the hardcore flag set. Every stage shares
 * one server, level and player, so the order matters. The player is placed and logged in before
 * ticks, trades and hits, and the wither dies only after a first ender-eye attempt, so both
 * results of the End lock are shown.
 */
package example;

import java.io.File;
import java.nio.file.Path;
import java.util.UUID;

import com.fensalor.infernomode.Inferno;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.Piglin;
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

/**
 * Plays the game's part for the Forge build, on the game folder and the world folder given, and
 * prints what came of each event.
 */
public class ForgeExample {
    public static void main(String[] args) throws Exception {
        // Loading constructs Inferno, whose constructor registers it on MinecraftForge.EVENT_BUS,
        // and every post below depends on that.
        ModLoader.load(Inferno.class);
        EventBus bus = MinecraftForge.EVENT_BUS;
        // Makes sure the game folder exists, because the world-creation handler keeps its attempt
        // counter there.
        new File(args[0]).mkdirs();
        // The client is built on the game folder and not kept; the Forge tests show the attempt
        // file appearing in that folder.
        new Minecraft(new File(args[0]));
        CreateWorldScreen createWorld = new CreateWorldScreen();
        // For a CreateWorldScreen the handler forces hardcore, names the world "Inferno Attempt N"
        // from the counter, raises the counter and creates the world at once. The print therefore
        // shows HARDCORE and created true.
        bus.post(new ScreenEvent.Init.Post(createWorld));
        System.out.println("new world: \"" + createWorld.getUiState().getName() + "\", " + createWorld.getUiState().getGameMode() + ", created " + createWorld.created);
        // Only a confirm screen with this experimental-features text is answered, and the answer
        // is true; the tests show other screens get no answer.
        bus.post(new ScreenEvent.Init.Post(new ConfirmScreen(accepted -> System.out.println("experimental features warning accepted: " + accepted),
                Component.literal("Warning! These settings are using experimental features"))));

        MinecraftServer server = new MinecraftServer(Path.of(args[1]), true);
        // The starting handler stores the server in Inferno.server and gives each level a
        // CustomRandomSource seeded from its old source, so the roll printed next falls below 600.
        bus.post(new ServerStartingEvent(server));
        ServerLevel level = server.overworld();
        System.out.println("lightning: a roll of 100000 gives " + level.random.nextInt(100000) + " (below 600)");

        // A UUID built from a fixed name keeps the player id the same on every run.
        ServerPlayer player = new ServerPlayer(level, UUID.nameUUIDFromBytes("player".getBytes()));
        server.getPlayerList().placeNewPlayer(player);
        // On a fresh world the login handler gives three cooked beef and max health stays 20.
        bus.post(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("login: items " + player.getInventory() + ", max health " + player.getAttribute(Attributes.MAX_HEALTH).getValue());

        // The anti-cheat checks run once in any 21 ticks in a row, so fewer ticks might print
        // nothing; the same pass cuts saturation above 2.
        for (int tick = 0; tick < 21; tick++) {
            bus.post(new TickEvent.PlayerTickEvent(player));
        }
        System.out.println("21 ticks in survival: disconnected " + (player.connection.disconnectReason != null) + ", saturation " + player.getFoodData().getSaturationLevel());
        // In creative the next check disconnects the player, and the creative-mode message is read
        // back from disconnectReason.
        player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        for (int tick = 0; tick < 21; tick++) {
            bus.post(new TickEvent.PlayerTickEvent(player));
        }
        System.out.println("21 ticks in creative: disconnected with \"" + player.connection.disconnectReason.getString() + "\"");

        AbstractVillager villager = new AbstractVillager(level);
        villager.moveTo(new Vec3(3.5, 64, 3.5));
        // The trade strikes lightning under the villager and kills it. The bolt is the level's
        // first entity: (3.5, 64, 3.5) becomes the block centre one lower, (3.5, 63, 3.5).
        bus.post(new TradeWithVillagerEvent(player, villager));
        System.out.println("trade: villager dead " + villager.dead + ", health " + villager.getHealth() + ", lightning at " + level.getAllEntities().get(0).position());

        // A fire hit leaves the player burning for 10000000 ticks.
        bus.post(new LivingHurtEvent(player, player.damageSources().inFire(), 1));
        System.out.println("fire: burning " + player.getRemainingFireTicks() + " ticks");
        // post returns the event, so the raised amount is read from it: starvation of 1 becomes 3,
        // with slowness and nausea for 240 ticks.
        LivingHurtEvent starve = bus.post(new LivingHurtEvent(player, player.damageSources().starve(), 1));
        System.out.println("starvation: damage " + starve.getAmount() + ", effects " + player.getActiveEffects());

        // The first totem is allowed and costs 4 of the 20 max health, so 16 is printed.
        LivingUseTotemEvent totem = bus.post(new LivingUseTotemEvent(player));
        System.out.println("totem: cancelled " + totem.isCanceled() + ", max health " + player.getAttribute(Attributes.MAX_HEALTH).getValue());

        BlockPos frame = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(frame, new EndPortalFrameBlock().defaultBlockState());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.ENDER_EYE));
        // An ender eye used on an End portal frame is cancelled, and the player gets the red
        // message "The Wither awaits...".
        System.out.println("end lock: eye cancelled " + bus.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, frame)).isCanceled()
                + ", messages " + player.messages.stream().map(Component::getString).toList());
        // A wither death sets the world's witherKilled flag, so the same click now goes through.
        bus.post(new LivingDeathEvent(new WitherBoss(level)));
        System.out.println("wither killed: eye cancelled " + bus.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, frame)).isCanceled());

        // In rain a spawning squid is cancelled and replaced by a drowned holding a wooden sword.
        level.raining = true;
        for (Mob mob : new Mob[] {new Zombie(level), new Skeleton(level), new Spider(level), new EnderMan(level), new Piglin(level), new Squid(level)}) {
            // A cancelled spawn means the mob was replaced by an entity added to the level; in the
            // tests a piglin always becomes a brute with a golden sword.
            MobSpawnEvent.FinalizeSpawn spawn = bus.post(new MobSpawnEvent.FinalizeSpawn(mob));
            System.out.println("spawn " + mob.getClass().getSimpleName() + ": effects " + mob.getActiveEffects() + ", cancelled " + spawn.isSpawnCancelled());
        }
        // Lists the lightning bolt from the trade first, then each replacement added by the
        // spawns.
        System.out.println("added to the level: " + level.getAllEntities().stream().map(e -> e.getClass().getSimpleName()).toList());
    }
}
