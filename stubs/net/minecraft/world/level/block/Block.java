// Stand-in for Minecraft's Block: a block kind with its registry key.
package net.minecraft.world.level.block;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final Holder.Reference<Block> builtInRegistryHolder;
    public Block(ResourceLocation id) { builtInRegistryHolder = new Holder.Reference<>(ResourceKey.create(Registries.BLOCK, id)); }
    public Holder.Reference<Block> builtInRegistryHolder() { return builtInRegistryHolder; }
    /**
     * This stub makes a fresh state on each call; Minecraft returns one shared instance.
     */
    public BlockState defaultBlockState() { return new BlockState(this); }
}
