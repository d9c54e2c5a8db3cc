// Stand-in for Minecraft 1.21: a player's connection; a disconnect records its reason.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;

public class ServerGamePacketListenerImpl {
    public Component disconnectReason;

    public void disconnect(Component reason) {
        disconnectReason = reason;
    }
}
