// Stand-in for Minecraft's Explosion: where it is and what set it off.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record Explosion(Vec3 center, Entity source) {
    public Entity getDirectSourceEntity() { return source; }
}
