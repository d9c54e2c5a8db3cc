// Stand-in for NeoForge: posted on the mod bus about a mod's config.
package net.neoforged.fml.event.config;

import net.neoforged.bus.api.Event;

public class ModConfigEvent extends Event {
}
