// Stand-in for Minecraft's LightningBolt: a strike that lasts a couple of ticks.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private int life = 2;
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    @Override
    public void tick() { if (--life < 0) discard(); }
}
