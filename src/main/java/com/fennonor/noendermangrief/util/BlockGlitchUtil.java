/*
 * Sends one player six block-cracking animations at random spots around them. The packets go only
 * to that player's connection, and no block is changed.
 */
package com.fennonor.noendermangrief.util;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockDestructionPacket;
import net.minecraft.server.level.ServerPlayer;

public class BlockGlitchUtil {

    private static final Random RANDOM = new Random();

    public static void glitch(ServerPlayer player) {
        BlockPos center = player.blockPosition();

        for (int i = 0; i < 6; i++) {
            // The offsets run -2..2 on x and z and -1..1 on y, so each spot falls in a 5x3x5 box
            // centred on the player's block.
            BlockPos pos = center.offset(
                    RANDOM.nextInt(5) - 2,
                    RANDOM.nextInt(3) - 1,
                    RANDOM.nextInt(5) - 2
            );

            // nextInt(9) gives a crack stage from 0 to 8. Each packet also gets its own random
            // breaker id.
            int stage = RANDOM.nextInt(9);
            player.connection.send(
                    new ClientboundBlockDestructionPacket(RANDOM.nextInt(), pos, stage)
            );
        }
    }
}
