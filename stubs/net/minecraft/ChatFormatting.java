// Stand-in for Minecraft's ChatFormatting: the colours this mod names.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED, RED, GOLD, YELLOW, GREEN, AQUA, DARK_PURPLE, LIGHT_PURPLE, GRAY, DARK_GRAY
}
