/*
 * Stops endermen from griefing while disableEndermanGrief is on, by answering NeoForge's
 * mob-griefing check for each enderman with false. Other mobs fall through untouched and keep
 * their normal behavior.
 */
package com.fennonor.noendermangrief;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.EnderMan;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityMobGriefingEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EndermanGriefHandler {

    private static final Logger LOGGER = LogManager.getLogger("NoEndermanGrief");

    @SubscribeEvent
    public static void onMobGriefing(EntityMobGriefingEvent event) {
        // With disableEndermanGrief off, endermen grief as in the game.
        if (!Config.DISABLE_ENDERMAN_GRIEF.get()) {
            return;
        }

        Entity entity = event.getEntity();

        if (!(entity instanceof EnderMan)) {
            return;
        }

        // Overrides the mobGriefing gamerule for this one check, so the enderman is refused even
        // where the gamerule allows griefing.
        event.setCanGrief(false);
    }
}
