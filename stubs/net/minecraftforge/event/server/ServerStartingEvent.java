// Stand-in for Forge: the server is starting, as in NeoForge.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartingEvent extends net.neoforged.neoforge.event.server.ServerStartingEvent {
    public ServerStartingEvent(MinecraftServer server) {
        super(server);
    }
}
