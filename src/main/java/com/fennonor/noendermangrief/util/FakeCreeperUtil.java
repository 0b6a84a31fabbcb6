/*
 * Spawns an ignited creeper next to a player and schedules its removal. spawn creates, places,
 * adds and ignites the mob, then registers a CreeperRemover on the NeoForge event bus. That
 * listener counts server post-ticks, discards the creeper after 20 of them and then unregisters
 * itself. Every call registers its own listener, so several creepers are each timed separately.
 */
package com.fennonor.noendermangrief.util;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class FakeCreeperUtil {

    public static void spawn(ServerPlayer player) {
        // A server player's level is always a server-side level, which can spawn the creeper.
        ServerLevel level = player.level();

        Creeper fakeCreeper = EntityType.CREEPER.create(level, EntitySpawnReason.COMMAND);
        // If the entity type cannot create the creeper, the method returns before anything is
        // added or registered.
        if (fakeCreeper == null) return;

        // (nextDouble() - 0.5) * 2 lies in -1..1, so the creeper stands up to one block away on x
        // and z. For example, 0.75 gives +0.5.
        fakeCreeper.setPos(
                player.getX() + (level.random.nextDouble() - 0.5D) * 2,
                player.getY(),
                player.getZ() + (level.random.nextDouble() - 0.5D) * 2
        );

        fakeCreeper.setYRot(level.random.nextFloat() * 360f);
        level.addFreshEntity(fakeCreeper);
        fakeCreeper.ignite();

        NeoForge.EVENT_BUS.register(new CreeperRemover(fakeCreeper));
    }

    // Removes the ignited creeper after 20 server ticks, before it can explode
    private static class CreeperRemover {
        private final Creeper creeper;
        private int ticks = 0;

        private CreeperRemover(Creeper creeper) {
            this.creeper = creeper;
        }

        @SubscribeEvent
        public void onServerTick(ServerTickEvent.Post event) {
            ticks++;
            // The counter is raised before this check, so removal happens on the 20th post-tick
            // after registration. The isRemoved check skips a creeper that is already gone, for
            // example one that was killed.
            if (ticks >= 20) {
                if (!creeper.isRemoved()) creeper.discard();
                NeoForge.EVENT_BUS.unregister(this);
            }
        }
    }
}
