// Stand-in for Minecraft's Entity: position, rotation, motion, tags, data, names, removal.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private final Set<String> tags = new HashSet<>();
    private final CompoundTag persistentData = new CompoundTag();
    private Component customName;
    private boolean invulnerable, shiftKeyDown, removed;
    public boolean hurtMarked;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public void setYHeadRot(float yHeadRot) { }

    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public boolean addTag(String tag) { return tags.add(tag); }
    public Set<String> getTags() { return tags; }
    public CompoundTag getPersistentData() { return persistentData; }
    public Component getName() { return hasCustomName() ? customName : type.getDescription(); }
    public Component getDisplayName() { return getName(); }
    public boolean hasCustomName() { return customName != null; }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { this.customName = name; }
    /**
     * The visibility, invisibility, silence and gravity setters in this stub ignore their
     * argument, so these settings never change; in Minecraft each one records a flag that the game
     * uses.
     */
    public void setCustomNameVisible(boolean visible) { }
    public void setInvisible(boolean invisible) { }
    public void setSilent(boolean silent) { }
    public void setNoGravity(boolean noGravity) { }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    /** Entities that are not living take no damage. */
    public boolean hurt(DamageSource source, float amount) { return false; }
    public void tick() { }
    public boolean isRemoved() { return removed; }
    public void discard() {
        removed = true;
        level.getAllEntities().remove(this);
    }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }

    /**
     * This stub ignores relatives and setCamera, so x, y, z and both angles are always absolute;
     * Minecraft treats each flagged value as an offset from the entity's current value.
     */
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relatives,
                              float yRot, float xRot, boolean setCamera) {
        if (level != this.level) {
            this.level.getAllEntities().remove(this);
            level.addFreshEntity(this);
        }
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        return true;
    }

    @Override
    public String toString() {
        return type.getDescription().getString() + (hasCustomName() ? " '" + customName.getString() + "'" : "")
                + String.format(" at (%.1f, %.1f, %.1f) yaw %.0f pitch %.0f", x, y, z, yRot, xRot)
                + (tags.isEmpty() ? "" : " tags " + tags) + (removed ? " removed" : "");
    }
}
