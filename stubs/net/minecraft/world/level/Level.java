// Stand-in for Minecraft's Level: entities and placed blocks, on flat ground whose surface is y 64.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ExplosionEvent;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));
    private static final int SURFACE = 64;
    public final Random random = new Random();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private final DamageSources damageSources = new DamageSources();
    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }
    public ResourceKey<Level> dimension() { return dimension; }
    public abstract MinecraftServer getServer();
    public boolean isClientSide() { return false; }
    public DamageSources damageSources() { return damageSources; }

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        return entities.add(entity);
    }

    public List<Entity> getAllEntities() { return entities; }

    /** Null where no block was placed. */
    public BlockState getBlockState(BlockPos pos) { return blocks.get(pos); }

    /**
     * This stub always returns true and notifies nothing; Minecraft returns false when the state
     * is unchanged and updates neighbours.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) { return blocks.remove(pos) != null; }

    /** The first free y above placed blocks and the ground at x, z. */
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        int top = blocks.keySet().stream().filter(p -> p.getX() == pos.getX() && p.getZ() == pos.getZ())
                .mapToInt(p -> p.getY() + 1).max().orElse(SURFACE);
        return new BlockPos(pos.getX(), Math.max(top, SURFACE), pos.getZ());
    }

    /**
     * Only the detonate event is posted here, with an empty entity list and the radius ignored;
     * nothing is damaged, pushed or broken, unlike Minecraft.
     */
    public void explode(Entity source, double x, double y, double z, float radius) { NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, new Explosion(new Vec3(x, y, z), source), new ArrayList<>())); }
}
