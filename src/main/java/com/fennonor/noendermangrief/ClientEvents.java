/*
 * Registers the client renderer for the mod's thrown potato entity. It uses the stock thrown-item
 * renderer, so in flight the potato is drawn as a flat item sprite.
 */
package com.fennonor.noendermangrief;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public class ClientEvents {

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Thrown potatoes render as their item sprite.
        event.registerEntityRenderer(
                ModEntities.THROWN_POTATO.get(),
                ThrownItemRenderer::new
        );
    }
}
