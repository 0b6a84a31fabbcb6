package com.fennonor.noendermangrief;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

/**
 * /vanish — toggles invisibility for staff. Other players see a fake
 * "X left the game" message, and re-see "X joined the game" on return.
 */
public class VanishCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("vanish")
                .requires(src -> src.hasPermission(2))
                .executes(ctx -> {
                    // Fails for sources that are not players, such as the console, because there
                    // is no player to toggle. Returning 1 reports one success.
                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                    VanishHandler.toggleVanish(player);
                    return 1;
                }));
    }
}
