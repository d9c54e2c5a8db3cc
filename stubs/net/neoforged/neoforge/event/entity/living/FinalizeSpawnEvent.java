// Stand-in for NeoForge: a mob is about to spawn; with the spawn cancelled, it isn't added.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.Mob;

public class FinalizeSpawnEvent extends LivingEvent {
    private boolean spawnCancelled;

    public FinalizeSpawnEvent(Mob mob) {
        super(mob);
    }

    @Override
    public Mob getEntity() {
        return (Mob) super.getEntity();
    }

    public boolean isSpawnCancelled() {
        return spawnCancelled;
    }

    public void setSpawnCancelled(boolean spawnCancelled) {
        this.spawnCancelled = spawnCancelled;
    }
}
