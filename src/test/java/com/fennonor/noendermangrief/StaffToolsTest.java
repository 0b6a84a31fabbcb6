/*
 * Runs each staff command through console lines and ticks on the shared server, then checks
 * messages, player state, entities or packets. In the output, messages appear as 'Name: text' and
 * packets as 'Name <- Packet[...]'.
 */
package com.fennonor.noendermangrief;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fennonor.noendermangrief.util.JailData;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ExplosionEvent;

import org.junit.jupiter.api.Test;

/** The staff commands for the handlers that nothing called, jail end to end, Herobrine's lifetime. */
class StaffToolsTest extends ModTestBase {

    @Test
    void staffChatReachesOperatorsOnly() throws InterruptedException {
        // Sid is an operator and Ned is not, so only Sid should get the staff line.
        String out = run("op Sam", "op Sid", "join Ned", "say Sam /sc", "say Sam secret plan");
        assertTrue(out.contains("Sam: §b[Staff] §aStaff chat on."));
        assertTrue(out.contains("Sid: §b[Staff] §fSam: secret plan"));
        assertFalse(out.contains("Ned: §b[Staff]"));
        // The same message must also reach the staff webhook, polled for up to about five seconds.
        assertTrue(embedArrives("/staff", "**Sam:** secret plan"));
        // /staffchat toggles the mode off again, so 'hi' goes to normal chat and Ned sees it.
        assertTrue(run("say Sam /staffchat", "say Sam hi").contains("Ned: Sam: hi"));
    }

    @Test
    void godBlocksDamageUntilToggledOff() {
        assertTrue(run("op Gia", "say Gia /god", "hurt Gia 5").contains("Gia health 20.0"));
        // Toggled off, the same 5 damage takes health from 20.0 to 15.0.
        assertTrue(run("say Gia /god", "hurt Gia 5").contains("Gia health 15.0"));
    }

    @Test
    void jailMovesHoldsAndReleases() {
        String out = run("op Jo", "tp Jo 100.5 70 100.5", "say Jo /setjail", "join Kit", "say Jo /jail Kit 5");
        assertTrue(out.contains("Kit: §cYou have been jailed (5 minutes)."));
        ServerPlayer kit = player("Kit");
        // The jail point 100.5, 70, 100.5 floors to block (100, 70, 100).
        assertEquals(new BlockPos(100, 70, 100), kit.blockPosition());
        assertEquals(GameType.ADVENTURE, kit.gameMode());
        kit.setDeltaMovement(1, 0, 1);
        run("tick");
        assertEquals(0, kit.getDeltaMovement().x);
        // After one tick the motion is zeroed and hurtMarked is set, which makes Minecraft send
        // the new motion to the client.
        assertTrue(kit.hurtMarked);
        // Re-jails Kit with an end time 1 ms in the past, so the next tick releases Kit and
        // restores survival mode.
        JailData.jail(kit.getUUID(), System.currentTimeMillis() - 1);
        assertTrue(run("tick").contains("Kit: §aYou are no longer jailed."));
        assertEquals(GameType.SURVIVAL, kit.gameMode());
    }

    @Test
    void jailedPlayerIsMovedOnLoginAfterARestart() throws Exception {
        run("op Lou", "tp Lou 200.5 70 200.5", "say Lou /setjail", "join Max", "say Lou /jail Max", "leave Max");
        // Reloading the saved jail list acts like a restart; Max must be moved to the jail on
        // joining again.
        JailData.load(server);
        run("join Max");
        assertEquals(new BlockPos(200, 70, 200), player("Max").blockPosition());
        // A malformed file must load without throwing, and unjailing afterwards must still go
        // through.
        Files.writeString(Path.of("config", "endergrief", "jail.json"), "{");
        JailData.load(server);
        run("say Lou /unjail Max");
    }

    @Test
    void invertLookTurnsTheTargetEachTick() {
        assertTrue(run("op Ivy", "tp Joe 0.5 64 0.5 0 30", "say Ivy /invertlook Joe", "tick")
                .contains("Joe <- ClientboundPlayerRotationPacket[yRot=8.0"));
        // Joe started at yaw 0 and pitch 30; after one tick the packet and the player both show
        // yaw 8.0 and pitch -27.0.
        assertEquals(8.0F, player("Joe").getYRot());
        assertEquals(-27.0F, player("Joe").getXRot(), 0.001F);
        assertTrue(run("say Ivy /invertlook Joe").contains("is now §coff"));
    }

    @Test
    void fakeCreeperIsGoneAfterTwentyTicksWithoutExploding() {
        // Counts only explosions whose direct source is a creeper, in an array so the lambda can
        // change it.
        int[] creeperExplosions = {0};
        NeoForge.EVENT_BUS.addListener(ExplosionEvent.Detonate.class, e -> {
            if (e.getExplosion().getDirectSourceEntity() instanceof Creeper) creeperExplosions[0]++;
        });
        run("op Cy", "join Dee", "say Cy /fakecreeper Dee", "tick 19");
        // After 19 ticks the creeper still exists, since get(0) would throw otherwise.
        Creeper creeper = entities(Creeper.class).get(0);
        run("tick");
        assertTrue(creeper.isRemoved());
        run("tick 20");
        assertEquals(0, creeperExplosions[0]);
    }

    @Test
    void blockGlitchSendsSixCrackPackets() {
        String out = run("op Eve", "join Fin", "say Eve /blockglitch Fin");
        assertEquals(6, out.lines().filter(l -> l.startsWith("Fin <- ClientboundBlockDestructionPacket")).count());
    }

    @Test
    void herobrineIsGoneAfterItsSeconds() {
        // One second is 20 ticks: the stand still exists after 19 and is removed on the 20th.
        run("op Hal", "tp Flo 300.5 64 300.5", "say Hal /herobrine Flo 1", "tick 19");
        ArmorStand stand = entities(ArmorStand.class).stream().filter(s -> s.getX() == 300.5).findFirst().orElseThrow();
        run("tick");
        assertTrue(stand.isRemoved());
    }
}
