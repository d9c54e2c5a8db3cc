// Stand-in for Minecraft 1.21: a level's blocks, entities, weather and random source. Nothing ticks.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.LegacyRandomSource;

public class Level {
    public final boolean isClientSide;
    public RandomSource random = new LegacyRandomSource(System.nanoTime());
    public boolean raining;
    public boolean thundering;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return thundering;
    }

    /** Null where no block was set. */
    public BlockState getBlockState(BlockPos pos) {
        // Minecraft gives an air state there, not null.
        return blocks.get(pos);
    }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public boolean addFreshEntity(Entity entity) {
        // Always adds and returns true; Minecraft can refuse and return false.
        return entities.add(entity);
    }

    public List<Entity> getAllEntities() {
        return entities;
    }
}
