// Stand-in for Minecraft 1.21: an entity's level, place, id, fire and synched data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    /**
     * One set shared by every entity, unlike Minecraft, which takes each entity's from its level.
     */
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private final Level level;
    private final SynchedEntityData entityData = new SynchedEntityData();
    protected UUID uuid = UUID.randomUUID();
    private Vec3 position = new Vec3(0, 0, 0);
    private int remainingFireTicks;
    public int invulnerableTime;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Vec3 position() {
        return position;
    }

    public void moveTo(Vec3 position) {
        this.position = position;
    }

    /** The block under the entity's feet. */
    public BlockPos getOnPos() {
        return new BlockPos((int) Math.floor(position.x()), (int) Math.floor(position.y() - 0.2), (int) Math.floor(position.z()));
    }

    public DamageSources damageSources() {
        return DAMAGE_SOURCES;
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void setRemainingFireTicks(int ticks) {
        remainingFireTicks = ticks;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }
}
