/*
 * Keeps a static set of player UUIDs and, on every server post-tick, spins and flips the view of
 * each online player in it. toggle adds or removes a player, and isInverted reads the set.
 * register must be called once to subscribe an instance; without it, toggled players see no
 * effect.
 */
package com.fennonor.noendermangrief.util;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.protocol.game.ClientboundPlayerRotationPacket;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class InvertLookUtil {
    /**
     * Entries are kept by UUID in memory only. They outlive a disconnect, and offline players are
     * simply skipped by the tick loop.
     */
    private static final Set<UUID> INVERTED = new HashSet<>();

    public static void toggle(ServerPlayer player) {
        UUID id = player.getUUID();
        if (INVERTED.contains(id)) INVERTED.remove(id);
        else INVERTED.add(id);
    }

    public static boolean isInverted(ServerPlayer player) {
        return INVERTED.contains(player.getUUID());
    }

    public static void register() {
        NeoForge.EVENT_BUS.register(new InvertLookUtil());
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            if (!INVERTED.contains(player.getUUID())) continue;

            // Yaw grows by 8 degrees per tick, which is 160 degrees a second. Multiplying pitch by
            // -0.9 flips and shrinks it, for example 30 -> -27 -> 24.3, so it settles toward
            // level.
            player.setYRot(player.getYRot() + 8f);
            player.setXRot(player.getXRot() * -0.9f);
            player.hurtMarked = true;
            // Sends the newly set yaw and pitch to the player's own client.
            player.connection.send(new ClientboundPlayerRotationPacket(player.getYRot(), false, player.getXRot(), false));
        }
    }
}
