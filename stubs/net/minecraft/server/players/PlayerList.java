// Stand-in for Minecraft's PlayerList: online players, operators, join and leave.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();
    public PlayerList(MinecraftServer server) { this.server = server; }
    public List<ServerPlayer> getPlayers() { return players; }
    public ServerPlayer getPlayerByName(String name) { return players.stream().filter(p -> p.getName().getString().equalsIgnoreCase(name)).findFirst().orElse(null); }
    /**
     * Kept in memory only, unlike Minecraft's ops list, which is saved to a file.
     */
    public void op(ServerPlayer player) { ops.add(player.getUUID()); }
    public boolean isOp(UUID id) { return ops.contains(id); }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.level().addFreshEntity(player);
        broadcastSystemMessage(Component.literal("§e" + player.getName().getString() + " joined the game"), false);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void remove(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.discard();
        broadcastSystemMessage(Component.literal("§e" + player.getName().getString() + " left the game"), false);
    }

    /**
     * The overlay flag is ignored; Minecraft shows the message on the action bar when it is true.
     */
    public void broadcastSystemMessage(Component message, boolean overlay) { for (ServerPlayer player : players) player.sendSystemMessage(message); }
}
