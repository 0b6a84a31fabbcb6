// Stand-in for NeoForge's EntityMobGriefingEvent: asked whenever a mob would grief.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;

public class EntityMobGriefingEvent extends EntityEvent {
    private boolean canGrief;

    public EntityMobGriefingEvent(Entity entity, boolean isMobGriefingEnabled) {
        super(entity);
        this.canGrief = isMobGriefingEnabled;
    }

    public boolean canGrief() { return canGrief; }
    public void setCanGrief(boolean canGrief) { this.canGrief = canGrief; }
}
