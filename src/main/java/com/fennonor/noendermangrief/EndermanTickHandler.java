/*
 * After each enderman's tick, while disableEndermanGrief is on, clears any block it is carrying.
 * This covers an enderman that already holds a block, for example one saved while the setting was
 * off. The block is deleted, not dropped or placed.
 */
package com.fennonor.noendermangrief;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.EnderMan;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EndermanTickHandler {

    private static final Logger LOGGER = LogManager.getLogger("NoEndermanGrief");

    @SubscribeEvent
    public static void onEndermanTick(EntityTickEvent.Post event) {
        // With disableEndermanGrief off, endermen grief as in the game.
        if (!Config.DISABLE_ENDERMAN_GRIEF.get()) {
            return;
        }

        Entity entity = event.getEntity();

        if (!(entity instanceof EnderMan enderman)) {
            return;
        }

        // The null check skips the setter on the usual ticks, when nothing is carried.
        if (enderman.getCarriedBlock() != null) {
            enderman.setCarriedBlock(null);
        }
    }
}
