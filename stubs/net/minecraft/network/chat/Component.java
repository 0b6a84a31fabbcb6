// Stand-in for Minecraft's Component: text with a style and appended parts.
package net.minecraft.network.chat;

public interface Component {
    String getString();
    static MutableComponent literal(String text) { return new MutableComponent(text); }
    static MutableComponent empty() { return literal(""); }
}
