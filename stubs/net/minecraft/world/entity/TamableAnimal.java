// Stand-in for Minecraft's TamableAnimal: a pet and its owner.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends LivingEntity {
    /**
     * The owner is held as a reference here; Minecraft stores the owner's UUID.
     */
    private LivingEntity owner;
    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }
    public void tame(LivingEntity owner) { this.owner = owner; }
    public boolean isTame() { return owner != null; }
    public LivingEntity getOwner() { return owner; }
}
