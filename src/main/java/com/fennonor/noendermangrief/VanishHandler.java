/*
 * Keeps an in-memory set of vanished player UUIDs, and moves players in and out of it with
 * matching entity flags and client packets. vanish adds the UUID and makes the player invisible,
 * silent and invulnerable. It then sends every other player a fake leave message and a tab-list
 * removal packet. unvanish reverses each step, using a fake join message and an info update packet
 * that re-adds the tab entry. toggleVanish picks a direction only from set membership, so the set
 * and the flags must stay in step.
 */
package com.fennonor.noendermangrief;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoRemovePacket;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Tracks vanished players and manages their invisibility state,
 * sending fake join/leave messages to other players.
 */
public class VanishHandler {

    /**
     * Membership alone decides which way toggleVanish goes. Nothing here writes it to disk.
     */
    private static final Set<UUID> VANISHED = new HashSet<>();

    public static boolean isVanished(ServerPlayer player) {
        return VANISHED.contains(player.getUUID());
    }

    /** A player comes back visible after a relog, so the set drops them at logout. */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        VANISHED.remove(event.getEntity().getUUID());
    }

    /**
     * Example: the first call on a visible player vanishes them, and a second call brings them
     * back.
     */
    public static void toggleVanish(ServerPlayer player) {
        if (isVanished(player)) {
            unvanish(player);
        } else {
            vanish(player);
        }
    }

    private static MinecraftServer getServer(ServerPlayer player) {
        return player.level().getServer();
    }

    private static void vanish(ServerPlayer player) {
        VANISHED.add(player.getUUID());
        MinecraftServer server = getServer(player);

        // These flags change the entity itself for everyone, while the chat and tab-list steps
        // below target only other clients.
        player.setInvisible(true);
        player.setSilent(true);
        player.setInvulnerable(true);

        // Fake "left the game" message to all other players
        Component left = Component.literal("§e" + player.getName().getString() + " left the game");
        for (ServerPlayer other : server.getPlayerList().getPlayers()) {
            // The identity check skips the vanishing player, so they get no leave message about
            // themselves.
            if (other != player) other.sendSystemMessage(left);
        }

        // Remove from tab list for everyone else
        ClientboundPlayerInfoRemovePacket removePacket = new ClientboundPlayerInfoRemovePacket(
                List.of(player.getUUID()));
        for (ServerPlayer other : server.getPlayerList().getPlayers()) {
            // The player is left in their own tab list, since only other connections get the
            // removal packet.
            if (other != player) other.connection.send(removePacket);
        }

        // Only the vanished player is told the truth; the others saw the fake leave message.
        player.sendSystemMessage(Component.literal("§7You have vanished. Other players see you as logged out."));
    }

    private static void unvanish(ServerPlayer player) {
        VANISHED.remove(player.getUUID());
        MinecraftServer server = getServer(player);

        // Each flag is reset to false, not restored to what it was before vanishing.
        player.setInvisible(false);
        player.setSilent(false);
        player.setInvulnerable(false);

        // Fake "joined the game" message
        Component joined = Component.literal("§e" + player.getName().getString() + " joined the game");
        for (ServerPlayer other : server.getPlayerList().getPlayers()) {
            if (other != player) other.sendSystemMessage(joined);
        }

        // Re-add to tab list for everyone else
        ClientboundPlayerInfoUpdatePacket addPacket = new ClientboundPlayerInfoUpdatePacket(
                EnumSet.of(
                        ClientboundPlayerInfoUpdatePacket.Action.ADD_PLAYER,
                        ClientboundPlayerInfoUpdatePacket.Action.UPDATE_GAME_MODE,
                        ClientboundPlayerInfoUpdatePacket.Action.UPDATE_LATENCY,
                        ClientboundPlayerInfoUpdatePacket.Action.UPDATE_DISPLAY_NAME),
                List.of(player));
        // The packet carries the add, game mode, latency and display name actions, so other
        // clients rebuild a full tab entry rather than a bare one.
        for (ServerPlayer other : server.getPlayerList().getPlayers()) {
            if (other != player) other.connection.send(addPacket);
        }

        // The confirmation goes only to the player, matching the one sent on vanish.
        player.sendSystemMessage(Component.literal("§7You are no longer vanished."));
    }
}
