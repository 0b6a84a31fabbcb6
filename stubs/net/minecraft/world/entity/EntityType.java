// Stand-in for Minecraft's EntityType: a named factory for one kind of entity, and its builder.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<ArmorStand> ARMOR_STAND = new EntityType<>("armor_stand", ArmorStand::new);
    public static final EntityType<Creeper> CREEPER = new EntityType<>("creeper", Creeper::new);
    public static final EntityType<EnderMan> ENDERMAN = new EntityType<>("enderman", EnderMan::new);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>("lightning_bolt", LightningBolt::new);
    public static final EntityType<Wolf> WOLF = new EntityType<>("wolf", Wolf::new);
    /**
     * ITEM and TNT have no factory here, so create on them throws a NullPointerException; in
     * Minecraft the same call builds the entity.
     */
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", null);
    public static final EntityType<PrimedTnt> TNT = new EntityType<>("tnt", null);
    public static final EntityType<Player> PLAYER = new EntityType<>("player", null);
    private final String name;
    private final EntityFactory<T> factory;

    private EntityType(String name, EntityFactory<T> factory) {
        this.name = name;
        this.factory = factory;
    }

    public T create(Level level, EntitySpawnReason reason) { return factory.create(this, level); }
    public Component getDescription() { return Component.literal(name); }
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        /**
         * Builder drops the category here, and sized ignores the width and height; Minecraft's
         * builder stores both for the type.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> sized(float width, float height) { return this; }
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(key.location().getPath(), factory); }
    }
}
