/*
 * Defines the thrown potato projectile that PotatoThrowHandler spawns, built on
 * ThrowableItemProjectile so movement and collision come from the base class. The owner and
 * position constructors take the registered type from ModEntities and show a potato stack. On the
 * server, any hit removes the entity, and a hit on an entity first deals 2 damage charged to the
 * thrower.
 */
package com.fennonor.noendermangrief;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Simple projectile potato that uses Minecraft's ThrowableItemProjectile so it has
 * proper collision, gravity, and rendering when thrown.
 */
public class ThrownPotato extends ThrowableItemProjectile {

    public ThrownPotato(EntityType<? extends ThrownPotato> entityType, Level level) {
        super(entityType, level);
    }

    public ThrownPotato(Level level, LivingEntity owner) {
        super(ModEntities.THROWN_POTATO.get(), owner, level, new ItemStack(Items.POTATO));
    }

    public ThrownPotato(Level level, double x, double y, double z) {
        super(ModEntities.THROWN_POTATO.get(), x, y, z, level, new ItemStack(Items.POTATO));
    }

    protected Item getDefaultItem() {
        return Items.POTATO;
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        // Apply small potato impact damage on server-side entity hits.
        if (!level().isClientSide()) {
            // The damage source names this projectile as the direct cause and its owner, which may
            // be null, as the attacker.
            result.getEntity().hurt(level().damageSources().thrown(this, this.getOwner()), 2.0F);
        }
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        // discard runs after super.onHit, which dispatches to onHitEntity, so damage lands before
        // the projectile is removed.
        if (!level().isClientSide()) discard();
    }
}
