// Stand-in for Minecraft's Creeper: once ignited, it explodes after 30 ticks.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Creeper extends LivingEntity {
    private boolean ignited;
    private int swell;
    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }
    public void ignite() { ignited = true; }

    @Override
    public void tick() {
        if (ignited && ++swell >= 30) {
            // The radius is fixed at 3 here; Minecraft doubles it for a charged creeper.
            level().explode(this, getX(), getY(), getZ(), 3.0F);
            discard();
        }
    }
}
