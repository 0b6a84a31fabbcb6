/*
 * Registers /playtime for permission level 2 with three forms: no argument reports the caller, a
 * player argument reports an online player, and "offline <name>" reports a cached value. The
 * online forms read the play-time statistic, convert ticks to seconds and record the value with
 * the name in PlaytimeData. The offline form reads only that cache, so a name never looked up
 * while online gets a failure message. Results are shown as days, hours and minutes.
 */
package com.fennonor.noendermangrief.util;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;

public class PlaytimeCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("playtime")
                        .requires(src -> src.hasPermission(2))
                        // /playtime — the caller's own
                        .executes(ctx -> online(ctx, ctx.getSource().getPlayerOrException()))
                        // /playtime <player> — текущий онлайн
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(ctx -> online(ctx, EntityArgument.getPlayer(ctx, "player")))
                        )
                        // /playtime offline <name> — получить данные для любого ника (сохранённые)
                        .then(Commands.literal("offline")
                                .then(Commands.argument("name", StringArgumentType.word())
                                        .executes(ctx -> {
                                            // word() accepts a single token without spaces.
                                            String name = StringArgumentType.getString(ctx, "name");
                                            UUID uuid = PlaytimeData.getUUIDByName(name);
                                            if (uuid == null) {
                                                ctx.getSource().sendFailure(Component.literal("§cNo playtime data for that player."));
                                                // The command returns 0 on failure and 1 on success.
                                                return 0;
                                            }
                                            // This is the value stored at that player's last
                                            // online lookup during this server run, because
                                            // PlaytimeData lives only in memory.
                                            long seconds = PlaytimeData.get(uuid);
                                            send(ctx, name, seconds);
                                            return 1;
                                        })
                                )
                        )
        );
    }

    private static int online(CommandContext<CommandSourceStack> ctx, ServerPlayer target) {
        // The statistic counts ticks, at 20 per second.
        int ticks = target.getStats().getValue(Stats.CUSTOM.get(Stats.PLAY_TIME));
        // Integer division drops partial seconds. For example, 72,030 ticks give 3,601 seconds.
        long seconds = ticks / 20L;
        PlaytimeData.update(target.getUUID(), target.getName().getString(), seconds);
        send(ctx, target.getName().getString(), seconds);
        return 1;
    }

    /**
     * For example, 90,061 seconds give 1,501 minutes, then 25 hours, then 1 day. After the
     * remainders are taken it shows "1d 1h 1m", and leftover seconds are dropped.
     */
    private static void send(CommandContext<CommandSourceStack> ctx, String name, long seconds) {
        long minutes = seconds / 60L;
        long hours = minutes / 60L;
        long days = hours / 24L;
        hours %= 24L;
        minutes %= 60L;

        Component msg = Component.literal("§b[EnderGrief] §fPlaytime for §a" + name + "§f: §e" + days + "d " + hours + "h " + minutes + "m");
        // Passing false keeps the reply from being broadcast to other operators.
        ctx.getSource().sendSuccess(() -> msg, false);
    }
}
