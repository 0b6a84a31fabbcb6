// Stand-in for Minecraft's EnderMan: each tick, if allowed, it takes the block below it.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityMobGriefingEvent;

public class EnderMan extends LivingEntity {
    private BlockState carriedBlock;
    public EnderMan(EntityType<? extends EnderMan> type, Level level) { super(type, level); }
    public BlockState getCarriedBlock() { return carriedBlock; }
    public void setCarriedBlock(BlockState state) { carriedBlock = state; }

    @Override
    public void tick() {
        BlockPos below = blockPosition().below();
        BlockState state = level().getBlockState(below);
        if (carriedBlock != null || state == null) return;
        // This stub takes any placed block below, every tick, once griefing is allowed; Minecraft
        // only sometimes takes a random nearby block of a holdable kind.
        if (NeoForge.EVENT_BUS.post(new EntityMobGriefingEvent(this, true)).canGrief()) {
            level().removeBlock(below, false);
            setCarriedBlock(state);
        }
    }

    @Override
    public String toString() { return super.toString() + (carriedBlock == null ? "" : " carrying " + carriedBlock); }
}
