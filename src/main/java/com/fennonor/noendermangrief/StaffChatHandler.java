/*
 * Keeps an in-memory set of player UUIDs that have switched on staff chat, and reroutes chat from
 * those players away from public chat. toggleStaffChat flips a player's membership. onServerChat
 * checks membership and permission level 2, cancels the normal chat event, and passes the text to
 * DiscordWebhookSender. It also sends a "[Staff]"-prefixed copy to every online player with
 * permission level 2 or higher.
 */
package com.fennonor.noendermangrief;

import com.fennonor.noendermangrief.util.DiscordWebhookSender;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.ServerChatEvent;

/**
 * Staff chat system — messages sent in staff chat mode are sent as a staff embed
 * to Discord and to all online operators.
 */
public class StaffChatHandler {

    /**
     * Entries leave the set only when the player toggles off, or when they chat without permission
     * level 2.
     */
    private static final Set<UUID> STAFF_CHAT = new HashSet<>();

    /**
     * Returns the new state: true when the player was just added, false when they were just
     * removed.
     */
    public static boolean toggleStaffChat(ServerPlayer player) {
        UUID id = player.getUUID();
        if (STAFF_CHAT.contains(id)) {
            STAFF_CHAT.remove(id);
            return false;
        } else {
            STAFF_CHAT.add(id);
            return true;
        }
    }

    public static boolean isInStaffChat(ServerPlayer player) {
        return STAFF_CHAT.contains(player.getUUID());
    }

    private static MinecraftServer getServer(ServerPlayer player) {
        return player.level().getServer();
    }

    public static void onServerChat(ServerChatEvent event) {
        ServerPlayer sender = event.getPlayer();
        if (!isInStaffChat(sender)) return;

        // A player who lost operator level after toggling on is dropped from staff chat. The event
        // is left uncancelled, so this message goes to public chat.
        if (!sender.hasPermissions(2)) {
            STAFF_CHAT.remove(sender.getUUID());
            return;
        }

        MinecraftServer server = getServer(sender);
        // Cancelling happens only after the permission check passes, so only staff messages are
        // kept out of public chat.
        event.setCanceled(true);

        String msg = event.getMessage().getString();
        Component staffMsg = Component.literal("§b[Staff] §f" + sender.getName().getString() + ": " + msg);

        // Send blurple embed to Discord staff chat
        DiscordWebhookSender.sendStaffEmbed(
                "Staff Chat",
                "**" + sender.getName().getString() + ":** " + msg,
                0x5865F2);

        // Send to all online operators (permission level 2+)
        for (ServerPlayer other : server.getPlayerList().getPlayers()) {
            // The sender already passed the level-2 check, so they get their own copy here too.
            if (other.hasPermissions(2)) {
                other.sendSystemMessage(staffMsg);
            }
        }
    }
}
