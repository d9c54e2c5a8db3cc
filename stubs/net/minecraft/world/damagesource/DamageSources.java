// Stand-in for Minecraft 1.21: the damage sources; those of one kind share one DamageType.
package net.minecraft.world.damagesource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DamageSources {
    private static final Map<String, DamageType> TYPES = new ConcurrentHashMap<>();

    /**
     * Builds a new source on each call, sharing the type by message id, unlike Minecraft, which
     * hands back one kept source per kind.
     */
    private static DamageSource source(String msgId) {
        return new DamageSource(TYPES.computeIfAbsent(msgId, DamageType::new));
    }

    public DamageSource fellOutOfWorld() {
        return source("outOfWorld");
    }

    public DamageSource genericKill() {
        return source("genericKill");
    }

    public DamageSource fall() {
        return source("fall");
    }

    public DamageSource inFire() {
        return source("inFire");
    }

    public DamageSource onFire() {
        return source("onFire");
    }

    public DamageSource lava() {
        return source("lava");
    }

    public DamageSource starve() {
        return source("starve");
    }

    public DamageSource lightningBolt() {
        return source("lightningBolt");
    }
}
