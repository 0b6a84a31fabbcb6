/*
 * Sends players to a jail and lets them out again, storing all jail state in JailData. /setjail
 * records the caller's dimension and block position as the jail. /jail stores a release time for
 * the target, switches them to adventure mode, and teleports them to the jail if one is set and
 * its level exists. /unjail clears the record and sets survival mode. These commands only write to
 * JailData; holding and releasing players each tick happens in the handler the class comment
 * names. All three need permission level 2.
 */
package com.fennonor.noendermangrief;

import com.fennonor.noendermangrief.util.JailData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.EnumSet;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.level.GameType;

/**
 * /setjail, /jail <player> [minutes] and /unjail <player>. ActionLogEvents holds jailed players each
 * tick and releases them when the time is up.
 */
public class JailCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("setjail")
                .requires(src -> src.hasPermission(2))
                .executes(ctx -> {
                    // getPlayerOrException makes the command fail when run from the console or a
                    // command block, because the jail position is taken from the calling player.
                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                    JailData.setJail(player.level().dimension(), player.blockPosition());
                    ctx.getSource().sendSuccess(() -> Component.literal("§7Jail set at your position."), true);
                    return 1;
                }));

        // The minutes argument has a floor of 1. Only the branch without minutes passes 0, and
        // jail reads that as a sentence with no end.
        dispatcher.register(Commands.literal("jail")
                .requires(src -> src.hasPermission(2))
                .then(Commands.argument("player", EntityArgument.player())
                        .executes(ctx -> jail(ctx, 0))
                        .then(Commands.argument("minutes", IntegerArgumentType.integer(1))
                                .executes(ctx -> jail(ctx, IntegerArgumentType.getInteger(ctx, "minutes"))))));

        dispatcher.register(Commands.literal("unjail")
                .requires(src -> src.hasPermission(2))
                .then(Commands.argument("player", EntityArgument.player())
                        .executes(ctx -> {
                            ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
                            JailData.unjail(target.getUUID());
                            // Survival is set whether or not the target was actually jailed, and
                            // the release message is sent either way.
                            target.setGameMode(GameType.SURVIVAL);
                            target.sendSystemMessage(Component.literal("§aYou have been released from jail."));
                            ctx.getSource().sendSuccess(() -> Component.literal("§7Released §a" + target.getName().getString()), true);
                            return 1;
                        })));
    }

    /**
     * Without minutes the sentence lasts until /unjail. The target is moved to the jail when one is
     * set, in whatever dimension it is.
     */
    private static int jail(CommandContext<CommandSourceStack> ctx, int minutes) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
        // The release time is in epoch milliseconds. Five minutes at a clock of 1,000,000 gives
        // 1,000,000 + 5 × 60,000 = 1,300,000. The long literal makes the multiplication run in
        // long, so a large minute count cannot overflow int. Long.MAX_VALUE is a time the clock
        // never reaches, so that sentence lasts until /unjail.
        JailData.jail(target.getUUID(), minutes > 0 ? System.currentTimeMillis() + minutes * 60_000L : Long.MAX_VALUE);
        // Adventure mode keeps the jailed player from breaking blocks.
        target.setGameMode(GameType.ADVENTURE);

        JailData.JailLocation jail = JailData.getJail();
        // getLevel gives null for a dimension the server does not have. In that case, and when no
        // jail is set, the player stays where they are but is still jailed.
        ServerLevel jailLevel = jail == null ? null : target.level().getServer().getLevel(jail.dimension());
        if (jailLevel != null) {
            // Adding 0.5 puts the player in the centre of the jail block on x and z. The empty
            // Relative set makes every coordinate absolute, and the player's current yaw and pitch
            // are passed through unchanged.
            target.teleportTo(jailLevel, jail.pos().getX() + 0.5, jail.pos().getY(), jail.pos().getZ() + 0.5,
                    EnumSet.noneOf(Relative.class), target.getYRot(), target.getXRot(), true);
        }

        // The same wording goes to both the target and the caller, for example "5 minutes" or
        // "until released".
        String time = minutes > 0 ? minutes + " minutes" : "until released";
        target.sendSystemMessage(Component.literal("§cYou have been jailed (" + time + ")."));
        ctx.getSource().sendSuccess(() -> Component.literal("§7Jailed §a" + target.getName().getString() + "§7 (" + time + ")"), true);
        return 1;
    }
}
