// Stand-in for Minecraft's Style: colour and click event.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Keeps only colour and click event, unlike Minecraft's fuller Style.
 */
public class Style {
    public static final Style EMPTY = new Style(null, null);
    private final ChatFormatting color;
    private final ClickEvent clickEvent;

    private Style(ChatFormatting color, ClickEvent clickEvent) {
        this.color = color;
        this.clickEvent = clickEvent;
    }

    public Style withColor(ChatFormatting color) { return new Style(color, clickEvent); }
    public Style withClickEvent(ClickEvent clickEvent) { return new Style(color, clickEvent); }
    public ClickEvent getClickEvent() { return clickEvent; }
}
