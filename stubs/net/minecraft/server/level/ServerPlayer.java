// Stand-in for Minecraft's ServerPlayer: connection, stats, game mode, permission level.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stats;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player implements CommandSource {
    public ServerGamePacketListenerImpl connection;
    private final MinecraftServer server;
    private final String name;
    private final ServerStatsCounter stats = new ServerStatsCounter();
    private GameType gameMode = GameType.SURVIVAL;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level);
        this.server = server;
        this.name = name;
        this.connection = new ServerGamePacketListenerImpl(server, this);
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }

    @Override
    public Component getName() { return Component.literal(name); }
    private int permissionLevel() { return server.getPlayerList().isOp(getUUID()) ? 4 : 0; }
    public boolean hasPermissions(int level) { return permissionLevel() >= level; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, server, this, name, permissionLevel()); }
    public ServerStatsCounter getStats() { return stats; }
    public GameType gameMode() { return gameMode; }

    /**
     * Always returns true, even when the mode is unchanged, while Minecraft returns false then; no
     * event or packet is sent here.
     */
    public boolean setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
        return true;
    }

    public OptionalInt openMenu(MenuProvider provider) {
        // Ids count up without end, while Minecraft's wrap from 1 to 100, and a null menu is still
        // reported as opened here.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        server.inbox.add(name + " opened " + provider.getDisplayName() + ": " + containerMenu);
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void sendSystemMessage(Component message) { server.inbox.add(name + ": " + message); }

    @Override
    public void displayClientMessage(Component message, boolean overlay) { server.inbox.add(name + (overlay ? " (action bar): " : ": ") + message); }

    @Override
    public void tick() {
        super.tick();
        stats.increment(this, Stats.CUSTOM.get(Stats.PLAY_TIME), 1);
    }

    /** Respawns in place. */
    @Override
    protected void die(DamageSource source) { setHealth(getMaxHealth()); }
}
