// Stand-in for Minecraft's Rotations.
package net.minecraft.core;

public record Rotations(float x, float y, float z) {
}
