// Stand-in for Minecraft's ThrowableItemProjectile: flies, hits what is on its path and the ground.
package net.minecraft.world.entity.projectile;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Entity {
    private Entity owner;
    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity owner,
                                      Level level, ItemStack item) {
        this(type, owner.getX(), owner.getY() + 1.52, owner.getZ(), level, item);
        this.owner = owner;
    }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, double x, double y,
                                      double z, Level level, ItemStack item) {
        this(type, level);
        setPos(x, y, z);
    }

    public Entity getOwner() { return owner; }

    /**
     * Inaccuracy and the shooter's own motion are ignored here, so the shot has no random spread;
     * Minecraft adds both.
     */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        setDeltaMovement(new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(Math.toRadians(xRot + roll)),
                Math.cos(yaw) * Math.cos(pitch)).normalize().scale(velocity));
    }

    protected void onHitEntity(EntityHitResult result) { }
    protected void onHit(HitResult result) { if (result instanceof EntityHitResult hit) onHitEntity(hit); }

    @Override
    public void tick() {
        Vec3 motion = getDeltaMovement();
        int steps = (int) Math.ceil(motion.length() / 0.25);
        List<Entity> targets = List.copyOf(level().getAllEntities());
        for (int i = 0; i < steps && !isRemoved(); i++) {
            setPos(getX() + motion.x / steps, getY() + motion.y / steps, getZ() + motion.z / steps);
            for (Entity target : targets) {
                // Each living target is treated as a fixed box, 1.2 wide and 1.8 tall, rather than
                // its own bounding box as in Minecraft.
                if (target instanceof LivingEntity && target != owner && !target.isRemoved()
                        && Math.abs(target.getX() - getX()) < 0.6 && Math.abs(target.getZ() - getZ()) < 0.6
                        && getY() >= target.getY() && getY() <= target.getY() + 1.8) {
                    onHit(new EntityHitResult(target));
                    break;
                }
            }
        }
        if (!isRemoved() && getY() < level().getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, blockPosition()).getY()) onHit(new BlockHitResult());
        setDeltaMovement(motion.scale(0.99).add(0, -0.03, 0));
    }
}
