/*
 * Holds chosen players in place. /freeze stores the target's current position under their UUID in
 * a static map, and /unfreeze removes that entry. After each server tick, a listener teleports
 * every online player who has an entry back to the stored point. The map is the only state the
 * commands and the listener share. Because it is keyed by UUID, a frozen player who leaves and
 * rejoins is still held. The listener only runs once the class is registered on the game event
 * bus, which the entry class does.
 */
package com.fennonor.noendermangrief;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * /freeze <player> and /unfreeze <player>. Each tick a frozen player is put back where they were
 * frozen.
 */
public class FreezeCommand {

    /**
     * Where each frozen player is held. In memory only, like GodModeHandler.
     */
    private static final Map<UUID, Vec3> FROZEN = new HashMap<>();

    /**
     * Both commands need permission level 2 and exactly one player. EntityArgument.player()
     * rejects a selector that matches several players before setFrozen runs.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("freeze")
                .requires(src -> src.hasPermission(2))
                .then(Commands.argument("player", EntityArgument.player())
                        .executes(ctx -> setFrozen(ctx, true))));
        dispatcher.register(Commands.literal("unfreeze")
                .requires(src -> src.hasPermission(2))
                .then(Commands.argument("player", EntityArgument.player())
                        .executes(ctx -> setFrozen(ctx, false))));
    }

    private static int setFrozen(CommandContext<CommandSourceStack> ctx, boolean frozen) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
        // Freezing a player who is already frozen overwrites the stored spot with where they stand
        // now. Unfreezing a player with no entry changes nothing, but both messages are still
        // sent.
        if (frozen) FROZEN.put(target.getUUID(), target.position());
        else FROZEN.remove(target.getUUID());

        target.sendSystemMessage(Component.literal(frozen ? "§cYou have been frozen." : "§aYou have been unfrozen."));
        ctx.getSource().sendSuccess(() -> Component.literal((frozen ? "§7Froze §a" : "§7Unfroze §a") + target.getName().getString()), true);
        return 1;
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // The listener fires after each tick, so movement made during a tick is undone before the
        // next one begins.
        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            Vec3 pos = FROZEN.get(player.getUUID());
            // Players with no entry get null and are left alone. In the test, Gil is moved to x
            // 9.5 and is back at 5.5 one tick later.
            if (pos != null) player.teleportTo(pos.x, pos.y, pos.z);
        }
    }
}
