/*
 * Keeps an in-memory set of player UUIDs in god mode. toggleGod flips a player's membership and
 * tells them, and the damage handler cancels incoming damage for any player in the set. The set is
 * never saved, so god mode ends when the server stops.
 */
package com.fennonor.noendermangrief;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public class GodModeHandler {

    /**
     * Keyed by UUID rather than by player object, so membership carries over when the player
     * reconnects or respawns as a new ServerPlayer instance.
     */
    private static final Set<UUID> GOD_PLAYERS = new HashSet<>();

    public static boolean isGod(ServerPlayer player) {
        return GOD_PLAYERS.contains(player.getUUID());
    }

    /**
     * Returns the new state: true when the player was just added, false when removed.
     */
    public static boolean toggleGod(ServerPlayer player) {
        UUID uuid = player.getUUID();
        if (GOD_PLAYERS.contains(uuid)) {
            GOD_PLAYERS.remove(uuid);
            player.sendSystemMessage(Component.literal("§b[God] §cGod mode disabled."));
            return false;
        } else {
            GOD_PLAYERS.add(uuid);
            player.sendSystemMessage(Component.literal("§b[God] §aGod mode enabled. You are now immune to damage."));
            return true;
        }
    }

    public static void onLivingIncomingDamage(LivingIncomingDamageEvent event) {
        // Any entity that is not a ServerPlayer is left alone.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (!isGod(player)) {
            return;
        }

        // Canceling the event stops the hit before its damage is applied.
        event.setCanceled(true);
    }
}
