// Stand-in for Forge: a screen's events.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    /**
     * Offers no widget list or adding and removing of widgets, unlike Forge.
     */
    public static class Init extends ScreenEvent {
        public Init(Screen screen) {
            super(screen);
        }

        /** The screen has been set up. */
        public static class Post extends Init {
            public Post(Screen screen) {
                super(screen);
            }
        }
    }
}
