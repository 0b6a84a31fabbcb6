/*
 * Declares the mod's entity types in a deferred register under the mod ID. THROWN_POTATO is a 0.25
 * by 0.25 block projectile type, built with ThrownPotato's constructor. The register must be
 * attached to the mod bus, as the entry class does, before THROWN_POTATO.get() can resolve.
 */
package com.fennonor.noendermangrief;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, NoEndermanGrief.MODID);

    public static final DeferredHolder<EntityType<?>, EntityType<ThrownPotato>> THROWN_POTATO =
            ENTITY_TYPES.register("thrown_potato", id -> EntityType.Builder
                    .<ThrownPotato>of(ThrownPotato::new, MobCategory.MISC)
                    .sized(0.25F, 0.25F)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, id)));
}
