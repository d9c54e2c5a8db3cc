// Stand-in for Minecraft 1.21: the kinds of entity this project creates; create makes one in the level.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>(LightningBolt::new);
    public static final EntityType<PiglinBrute> PIGLIN_BRUTE = new EntityType<>(PiglinBrute::new);
    public static final EntityType<Drowned> DROWNED = new EntityType<>(Drowned::new);
    private final Function<Level, T> factory;

    private EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    public T create(Level level) {
        return factory.apply(level);
    }
}
