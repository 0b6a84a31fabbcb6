package com.fennonor.noendermangrief;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public class ClientEvents {

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Thrown potatoes render as their item sprite; the raw EntityType cast lets the generic
        // ThrownItemRenderer factory accept the type.
        event.registerEntityRenderer(
                (EntityType) ModEntities.THROWN_POTATO.get(),
                ThrownItemRenderer::new
        );
    }
}
