/*
 * Replaces normal chat with one plain line that puts the sender's TitleManager title, if any,
 * before the name. It sends that line to every online player and cancels the original event so the
 * message isn't shown twice.
 */
package com.fennonor.noendermangrief;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.ServerChatEvent;

public class ChatTitleHandler {

    public static void onChat(ServerChatEvent event) {
        ServerPlayer player = event.getPlayer();

        String title = TitleManager.getTitle(player);
        Component originalMessage = event.getMessage();

        String messageText = originalMessage.getString();

        // -------------------------------------------------
        // Build formatted message
        // -------------------------------------------------
        String playerName = player.getName().getString();

        String finalText;
        if (title != null && !title.isEmpty()) {
            // §7 greys the bracketed title and §r resets the formatting before the name, giving
            // "§7[Builder] §rAlex: hi".
            finalText = "§7[" + title + "] §r" + playerName + ": " + messageText;
        } else {
            finalText = playerName + ": " + messageText;
        }

        // Plain text component; styling of the original message is not kept
        Component formatted = Component.literal(finalText);

        // Cancel default chat message
        event.setCanceled(true);

        // -------------------------------------------------
        // Send to all players
        // -------------------------------------------------
        MinecraftServer server = player.level().getServer();
        // The event is already cancelled at this point, so without a server the message reaches
        // nobody.
        if (server == null) return;

        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
            p.sendSystemMessage(formatted);
        }
    }
}
