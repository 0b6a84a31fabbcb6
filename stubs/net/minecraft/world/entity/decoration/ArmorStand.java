// Stand-in for Minecraft's ArmorStand: poses are accepted and not shown.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.Rotations;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) { super(type, level); }

    public ArmorStand(Level level, double x, double y, double z) {
        this(EntityType.ARMOR_STAND, level);
        setPos(x, y, z);
    }

    /**
     * These pose and display setters ignore their arguments here, unlike Minecraft, where they
     * change the stand.
     */
    public void setShowArms(boolean showArms) { }
    public void setNoBasePlate(boolean noBasePlate) { }
    public void setHeadPose(Rotations pose) { }
    public void setLeftArmPose(Rotations pose) { }
    public void setRightArmPose(Rotations pose) { }
}
