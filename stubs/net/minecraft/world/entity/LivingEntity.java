// Stand-in for Minecraft's LivingEntity: health; damage posts the incoming-damage and death events.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
    private float health = 20.0F;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
    /**
     * Max health is fixed at 20 here; Minecraft reads it from the entity's max-health attribute.
     */
    public float getMaxHealth() { return 20.0F; }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public void swing(InteractionHand hand, boolean updateSelf) { }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isRemoved() || health <= 0 || isInvulnerable()) return false;
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (event.isCanceled()) return false;
        // The event's amount comes straight off health here, with no armor, effect or knockback
        // step as in Minecraft.
        setHealth(health - event.getAmount());
        if (health <= 0 && !NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) die(source);
        return true;
    }

    protected void die(DamageSource source) { discard(); }

    @Override
    public String toString() { return super.toString() + " health " + health; }
}
