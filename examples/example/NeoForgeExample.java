/*
 * Drives the NeoForge build of the mod the same way, with no client and no world-creation step. It
 * loads the mod, posts on NeoForge.EVENT_BUS the events the server would fire, and prints what
 * each handler left behind. args[0] is the world folder for a server built with the hardcore flag
 * off. Every stage shares one server, level and player. Login must come before the damage and
 * totem stages, and the wither death must follow the first ender-eye attempt so both results are
 * shown.
 */
package example;

import java.nio.file.Path;
import java.util.UUID;

import com.fensalor.infernomod.Inferno;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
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

/** Plays the game's part for the NeoForge build on the world folder given, and prints what came of each event. */
public class NeoForgeExample {
    public static void main(String[] args) throws Exception {
        // Loading constructs Inferno with the mod bus and container and registers the common
        // config, whose values turn each handler's feature on or off.
        ModLoader.load(Inferno.class);
        IEventBus bus = NeoForge.EVENT_BUS;
        MinecraftServer server = new MinecraftServer(Path.of(args[0]), false);
        // Both start events are posted in order, as the tests do; after them each level's rolls of
        // 100000 stay below 600 and the world's stored data is loaded.
        bus.post(new ServerStartingEvent(server));
        bus.post(new ServerStartedEvent(server));
        ServerLevel level = server.overworld();
        System.out.println("lightning: a roll of 100000 gives " + level.random.nextInt(100000) + " (below 600)");

        ServerPlayer player = new ServerPlayer(level, UUID.nameUUIDFromBytes("player".getBytes()));
        server.getPlayerList().placeNewPlayer(player);
        // On a fresh world login gives three cooked beef and leaves max health at 20.
        bus.post(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("login: items " + player.getInventory() + ", max health " + player.getAttribute(Attributes.MAX_HEALTH).getValue());

        // One Pre tick on a fresh player leaves exhaustion at 0.025, the value the tests expect.
        bus.post(new PlayerTickEvent.Pre(player));
        System.out.println("hunger: exhaustion after one tick " + player.getFoodData().getExhaustionLevel());

        AbstractVillager villager = new AbstractVillager(level);
        villager.moveTo(new Vec3(3.5, 64, 3.5));
        bus.post(new TradeWithVillagerEvent(player, villager));
        // The trade kills the villager with lightning placed at the block centre one lower: (3.5,
        // 64, 3.5) gives (3.5, 63, 3.5).
        System.out.println("trade: villager dead " + villager.dead + ", health " + villager.getHealth() + ", lightning at " + level.getAllEntities().get(0).position());

        // Absorption is set so the print can show it cleared.
        player.setAbsorptionAmount(4);
        // A hit of 30 would take all 20 health. The handler cuts it to 0, sets health to 1, clears
        // absorption, gives 60 invulnerable ticks and sets the totem sound. The tests show it does
        // nothing for hits under 20, below full health, or for void and generic kills.
        LivingDamageEvent.Pre hit = bus.post(new LivingDamageEvent.Pre(player, player.damageSources().fall(), 30));
        System.out.println("one-shot: fall of 30 becomes " + hit.getNewDamage() + ", health " + player.getHealth() + ", absorption "
                + player.getAbsorptionAmount() + ", invulnerable " + player.invulnerableTime + " ticks, sound " + player.notifySound);

        // Lava sets the player burning for 10000000 ticks.
        bus.post(new LivingDamageEvent.Pre(player, player.damageSources().lava(), 4));
        System.out.println("fire: burning " + player.getRemainingFireTicks() + " ticks");
        // Starvation of 1 becomes 3 and adds slowness and nausea for 240 ticks.
        LivingDamageEvent.Pre starve = bus.post(new LivingDamageEvent.Pre(player, player.damageSources().starve(), 1));
        System.out.println("starvation: damage " + starve.getNewDamage() + ", effects " + player.getActiveEffects());

        // The first totem is allowed and takes max health from 20 to 16.
        LivingUseTotemEvent totem = bus.post(new LivingUseTotemEvent(player));
        System.out.println("totem: cancelled " + totem.isCanceled() + ", max health " + player.getAttribute(Attributes.MAX_HEALTH).getValue());

        BlockPos frame = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(frame, new EndPortalFrameBlock().defaultBlockState());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.ENDER_EYE));
        // The eye on the frame is cancelled with the red "The Wither awaits..." message until a
        // wither dies in this world.
        System.out.println("end lock: eye cancelled " + bus.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, frame)).isCanceled()
                + ", messages " + player.messages.stream().map(Component::getString).toList());
        bus.post(new LivingDeathEvent(new WitherBoss(level)));
        // After the wither death the same click goes through.
        System.out.println("wither killed: eye cancelled " + bus.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, frame)).isCanceled());

        // Thunder makes a spawning creeper charged, shown through DATA_IS_POWERED.
        level.thundering = true;
        for (Mob mob : new Mob[] {new Zombie(level), new Skeleton(level), new Spider(level), new Creeper(level), new EnderMan(level), new Piglin(level)}) {
            // The tests show these spawns kept, apart from a piglin, which is usually cancelled
            // and replaced by a brute with a golden sword.
            FinalizeSpawnEvent spawn = bus.post(new FinalizeSpawnEvent(mob));
            System.out.println("spawn " + mob.getClass().getSimpleName() + ": effects " + mob.getActiveEffects() + ", charged "
                    + mob.getEntityData().get(Creeper.DATA_IS_POWERED) + ", cancelled " + spawn.isSpawnCancelled());
        }
        // Shows the bolt from the trade, followed by a brute if the piglin was replaced.
        System.out.println("added to the level: " + level.getAllEntities().stream().map(e -> e.getClass().getSimpleName()).toList());
    }
}
