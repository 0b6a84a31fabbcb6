/*
 * Registers "/endergrief help", a staff-only command that prints a fixed, color-coded list of the
 * mod's staff commands to the player who runs it. The text is made of literal strings, so adding
 * or renaming a command elsewhere changes nothing here; this list has to be edited by hand. The
 * "§" sequences are Minecraft legacy formatting codes that set the color of the text that follows
 * them.
 */
package com.fennonor.noendermangrief;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class EnderGriefHelpCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Permission level 2 is required only on the "help" node. The bare "endergrief" literal
        // has no executes of its own, so typing it alone is not a complete command.
        dispatcher.register(
            Commands.literal("endergrief")
                .then(
                    Commands.literal("help")
                        .requires(src -> src.hasPermission(2))
                        .executes(ctx -> {
                            // Throws when the source is not a player, such as the server console
                            // or a command block, so the help can only be shown in a player's
                            // chat.
                            ServerPlayer player = ctx.getSource().getPlayerOrException();

                            // A header, then five sections. Each section heading uses §6, and each
                            // entry shows the command in §e and its description in §7.
                            player.sendSystemMessage(Component.literal("§b===== EnderGrief Utilities – Staff Help ====="));

                            player.sendSystemMessage(Component.literal("§6Inventory & Viewing"));
                            player.sendSystemMessage(Component.literal("§e/openinv <player>§7 – View player inventory"));
                            player.sendSystemMessage(Component.literal("§e/openender <player>§7 – View ender chest"));

                            player.sendSystemMessage(Component.literal("§6Player Control"));
                            player.sendSystemMessage(Component.literal("§e/freeze <player>§7 – Freeze a player"));
                            player.sendSystemMessage(Component.literal("§e/unfreeze <player>§7 – Unfreeze a player"));
                            player.sendSystemMessage(Component.literal("§e/jail <player> [minutes]§7 – Jail a player"));
                            player.sendSystemMessage(Component.literal("§e/unjail <player>§7 – Release from jail"));
                            player.sendSystemMessage(Component.literal("§e/heal [player]§7 – Heal player"));
                            player.sendSystemMessage(Component.literal("§e/vanish§7 – Toggle vanish"));

                            player.sendSystemMessage(Component.literal("§6Communication"));
                            player.sendSystemMessage(Component.literal("§e/staffchat (/sc)§7 – Staff-only chat"));
                            player.sendSystemMessage(Component.literal("§e/broadcast <message>§7 – Server broadcast"));

                            player.sendSystemMessage(Component.literal("§6Fun & Troll"));
                            player.sendSystemMessage(Component.literal("§e/shuffleinv <player>§7 – Shuffle inventory"));
                            player.sendSystemMessage(Component.literal("§e/fakecreeper <player>§7 – Creeper hiss sound"));
                            player.sendSystemMessage(Component.literal("§e/blockglitch <player>§7 – Fake block break"));
                            player.sendSystemMessage(Component.literal("§e/smite <player> [damage]§7 – Lightning strike"));

                            player.sendSystemMessage(Component.literal("§6Server Utilities"));
                            player.sendSystemMessage(Component.literal("§e/clearlag§7 – Clear dropped items"));
                            player.sendSystemMessage(Component.literal("§e/playtime [player]§7 – View playtime"));

                            // Returning 1 reports a single success to Brigadier as the command's
                            // result.
                            return 1;
                        })
                )
        );
    }
}
