// Stand-in for Minecraft 1.21: a player on the server side.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    /** The operator level that the server's op list gives this player. */
    public int permissionLevel;
    /** The last sound played to this player alone. */
    public SoundEvent notifySound;

    public ServerPlayer(ServerLevel level, UUID id) {
        super(level);
        this.uuid = id;
    }

    public boolean hasPermissions(int level) {
        return permissionLevel >= level;
    }

    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
        notifySound = sound;
    }
}
