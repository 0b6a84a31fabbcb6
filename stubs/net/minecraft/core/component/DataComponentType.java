// Stand-in for Minecraft's DataComponentType: a key for an item stack's components.
package net.minecraft.core.component;

public class DataComponentType<T> {
}
