// Stand-in for Minecraft's ServerGamePacketListenerImpl: packets out to the inbox; chat and commands in.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ServerChatEvent;

public class ServerGamePacketListenerImpl {
    private final MinecraftServer server;
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    /**
     * Writes each packet to the inbox instead of sending it to a client.
     */
    public void send(Packet<?> packet) { server.inbox.add(player.getName().getString() + " <- " + packet); }

    /** ServerChatEvent, then, unless canceled, the message to every player. */
    public void handleChat(String message) {
        ServerChatEvent event = NeoForge.EVENT_BUS.post(new ServerChatEvent(player, message, Component.literal(message)));
        if (event.isCanceled()) return;
        server.getPlayerList().broadcastSystemMessage(
                Component.literal("<" + player.getName().getString() + "> ").append(event.getMessage()), false);
    }

    public void handleChatCommand(String command) { server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command); }
}
