// Stand-in for Forge: an event, which can be cancelled; NeoForge's real bus dispatches it.
package net.minecraftforge.eventbus.api;

import net.neoforged.bus.api.ICancellableEvent;

public class Event extends net.neoforged.bus.api.Event implements ICancellableEvent {
}
