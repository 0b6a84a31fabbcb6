// Stand-in for Minecraft's ResolvableProfile: a player head's owner by name.
package net.minecraft.world.item.component;

public record ResolvableProfile(String name) {
    public static ResolvableProfile createUnresolved(String name) { return new ResolvableProfile(name); }
}
