// Stand-in for Minecraft's DataComponents: the component this mod sets.
package net.minecraft.core.component;

import net.minecraft.world.item.component.ResolvableProfile;

public class DataComponents {
    public static final DataComponentType<ResolvableProfile> PROFILE = new DataComponentType<>();
}
