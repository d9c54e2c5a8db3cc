// Stand-in for Forge: the spawn events.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

public class MobSpawnEvent {
    /** A mob spawns; with the spawn cancelled, it isn't added, as in NeoForge. */
    public static class FinalizeSpawn extends FinalizeSpawnEvent {
        public FinalizeSpawn(Mob mob) {
            super(mob);
        }
    }
}
