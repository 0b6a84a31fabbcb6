/*
 * Keeps one optional chat title per player UUID in a static map. The settitle command writes or
 * removes entries through setTitle, and getTitle is the read side that chat formatting uses.
 * Because titles are keyed by UUID, they follow the player across a name change and a rejoin. The
 * command needs permission level 2, and its greedy title argument lets a title contain spaces.
 */
package com.fennonor.noendermangrief;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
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

/**
 * Chat titles shown by ChatTitleHandler, per player UUID. In memory only, like GodModeHandler.
 * /settitle <player> [title] sets one; without a title it clears.
 */
public class TitleManager {

    private static final Map<UUID, String> TITLES = new HashMap<>();

    public static String getTitle(ServerPlayer player) {
        // Returns null when the player has no title, which is also the state after the title has
        // been cleared.
        return TITLES.get(player.getUUID());
    }

    public static void setTitle(ServerPlayer player, String title) {
        // A null title removes the entry instead of storing null. The map is only written here, so
        // a null from getTitle always means no title.
        if (title == null) TITLES.remove(player.getUUID());
        else TITLES.put(player.getUUID(), title);
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("settitle")
                .requires(src -> src.hasPermission(2))
                .then(Commands.argument("player", EntityArgument.player())
                        .executes(ctx -> set(ctx, null))
                        .then(Commands.argument("title", StringArgumentType.greedyString())
                                .executes(ctx -> set(ctx, StringArgumentType.getString(ctx, "title"))))));
    }

    private static int set(CommandContext<CommandSourceStack> ctx, String title) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
        setTitle(target, title);
        String name = target.getName().getString();
        // sendSuccess takes a supplier, so the message is built in a lambda from the title and
        // name captured just above. Either the cleared form or the set form is chosen.
        ctx.getSource().sendSuccess(() -> Component.literal(title == null
                ? "§7Title of §a" + name + "§7 cleared."
                : "§7Title of §a" + name + "§7 set to §f" + title), true);
        return 1;
    }
}
