// Stand-in for Minecraft's BlockHitResult: a projectile hit the ground.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
}
