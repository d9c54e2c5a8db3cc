// Stand-in for Minecraft 1.21: a chat text with its style.
package net.minecraft.network.chat;

/**
 * One class here; Minecraft splits Component and MutableComponent.
 */
public class Component {
    private final String text;
    private Style style = Style.EMPTY;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public String getString() {
        return text;
    }

    public Component setStyle(Style style) {
        this.style = style;
        return this;
    }

    public Style getStyle() {
        return style;
    }
}
