/*
 * Checks the mod's other features through the same scripted test base: help visibility, vanish,
 * the herobrine stand, playtime, action logs, enderman handling, chat titles, the webhook embed,
 * potato throwing, and client renderer registration. Most tests search run's text for chat lines
 * and packets sent to players. The rest inspect entities, blocks, health or event results
 * directly.
 */
package com.fennonor.noendermangrief;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import org.junit.jupiter.api.Test;

/** The mod's jobs, through the mod as its entry class joins it. */
class ModJobsTest extends ModTestBase {

    @Test
    void helpListsStaffCommandsForOperatorsOnly() {
        assertTrue(run("op Hana", "say Hana /endergrief help").contains("Hana: §b===== EnderGrief Utilities – Staff Help"));
        // Nils is not an operator, so the command is hidden from him and parsing fails as it would
        // for an unknown command.
        assertTrue(run("say Nils /endergrief help").contains("Nils: Unknown or incomplete command"));
    }

    @Test
    void vanishTogglesForOtherPlayers() {
        // To Walt, vanishing looks like a real leave. He sees a leave message and a player-info
        // remove packet, which takes Vera off his player list.
        String on = run("op Vera", "join Walt", "say Vera /vanish");
        assertTrue(on.contains("Walt: §eVera left the game"));
        assertTrue(on.contains("Walt <- ClientboundPlayerInfoRemovePacket"));
        assertTrue(on.contains("Vera: §7You have vanished."));
        // Toggling back sends the matching join message and a player-info update packet.
        String off = run("say Vera /vanish");
        assertTrue(off.contains("Walt: §eVera joined the game"));
        assertTrue(off.contains("Walt <- ClientboundPlayerInfoUpdatePacket"));
        // Vera vanishes, leaves and rejoins, and her next /vanish vanishes her again. So a rejoin
        // starts her as visible.
        run("say Vera /vanish", "leave Vera", "join Vera");
        assertTrue(run("say Vera /vanish").contains("Vera: §7You have vanished."));
    }

    @Test
    void herobrineStandsTwelveBlocksInFrontOfTheTarget() {
        // Iris faces yaw -90, which points towards +x, so twelve blocks ahead of x 10.5 is x 22.5
        // at the same y and z.
        String out = run("op Hugo", "tp Iris 10.5 64 10.5 -90 0", "say Hugo /herobrine Iris");
        assertTrue(out.contains("Hugo: Herobrine is watching Iris"));
        assertTrue(entities(ArmorStand.class).stream().anyMatch(s -> s.getTags().contains("ender_herobrine")
                && s.getX() == 22.5 && s.getY() == 64 && s.getZ() == 10.5));
    }

    @Test
    void playtimeForOnlineAndOfflinePlayers() {
        // After 1200 ticks Pia has one minute. The offline lookup, typed as lowercase pia, still
        // finds her data, and an unknown name gets a no-data message.
        assertTrue(run("op Otto", "join Pia", "tick 1200", "say Otto /playtime Pia")
                .contains("Playtime for §aPia§f: §e0d 0h 1m"));
        assertTrue(run("leave Pia", "say Otto /playtime offline pia").contains("Playtime for §apia§f: §e0d 0h 1m"));
        assertTrue(run("say Otto /playtime offline Nobody").contains("No playtime data for that player."));
    }

    @Test
    void actionLinesAreWrittenAndReadBackPerPlayer() {
        // Only Lena is opped. Mara's break must not appear when the block log is filtered by Lena.
        run("op Lena", "break Lena stone 7 70 7", "break Mara dirt 8 70 8");
        assertTrue(run("say Lena /eglogs joins Lena").contains("JOIN: Lena at (0, 64, 0)"));
        String blocks = run("say Lena /eglogs blocks Lena");
        // Each block line ends with a /tp command to the block's spot. Lena's own /eglogs call
        // appears in the command log.
        assertTrue(blocks.contains("BLOCK_BREAK: Lena broke minecraft:stone at (7, 70, 7)«/tp @s 7 70 7»"));
        assertFalse(blocks.contains("Mara"));
        assertTrue(run("say Lena /eglogs commands Lena").contains("ADMIN_CMD: Lena ran \"eglogs joins Lena\""));
        // An unrecognised log type is answered with a message rather than with a parse error.
        assertTrue(run("say Lena /eglogs nonsense").contains("Unknown log type."));
    }

    @Test
    void endermanIsDeniedAndLosesWhatItCarries() {
        // An enderman spawned here carries nothing after two ticks. A block the test puts in its
        // hands is gone one tick later.
        run("enderman 30 64 30", "tick 2");
        assertNotNull(server.overworld().getBlockState(new BlockPos(30, 63, 30)));
        EnderMan enderman = entities(EnderMan.class).get(0);
        assertNull(enderman.getCarriedBlock());
        enderman.setCarriedBlock(new Block(ResourceLocation.parse("stone")).defaultBlockState());
        run("tick");
        assertNull(enderman.getCarriedBlock());
    }

    @Test
    void chatShowsTheTitle() {
        // Uma's line shows the title in grey before her name, and the vanilla <Uma> form is not
        // used. Once the title is cleared, only her plain name remains.
        String out = run("op Tess", "join Uma", "say Tess /settitle Uma Builder", "say Uma hello");
        assertTrue(out.contains("Tess: §7[Builder] §rUma: hello"));
        assertFalse(out.contains("<Uma>"));
        assertTrue(run("say Tess /settitle Uma", "say Uma bye").contains("Tess: Uma: bye"));
    }

    @Test
    void joinEmbedReachesTheWebhook() throws InterruptedException {
        run("join Dora");
        // The body must match the single-embed JSON that send builds, including field order and
        // the integer colour. It must arrive on the public webhook path, not the staff one.
        assertTrue(embedArrives("/public", "{\"embeds\":[{\"title\":\"Player Joined\",\"description\":\"Dora joined the server.\",\"color\":5763719}]}"));
    }

    @Test
    void potatoLevelCyclesAndASneakingThrowHits() {
        // Finn faces yaw 0, towards +z, with Gus three blocks ahead at z 43.5.
        run("tp Finn 40.5 64 40.5 0 0", "tp Gus 40.5 64 43.5");
        // A plain use lets the event through. A sneaking use aimed at a block switches the potato
        // mode to 3. A sneaking use without a block throws one potato, leaving 4 and starting the
        // cooldown.
        assertTrue(run("use Finn 5 potato").contains("RightClickItem went through"));
        assertTrue(run("use Finn sneak 5 potato 40 63 41").contains("Potato mode: 3 (speed 1.5, cooldown 6t)"));
        assertTrue(run("use Finn sneak 5 potato").contains("Finn holds 4 minecraft:potato (cooling down)"));
        assertEquals(1, entities(ThrownPotato.class).size());
        run("tick 4");
        // Within four ticks the potato hits Gus for 2 health, taking him from 20 to 18, and is
        // then removed.
        assertEquals(18.0F, player("Gus").getHealth());
        assertTrue(entities(ThrownPotato.class).isEmpty());
    }

    @Test
    void thrownPotatoRendererIsRegisteredUnderTheClientDist() {
        // The event posted on the mod bus reaches ClientEvents only under the client dist, and the
        // thrown potato type must then be among the registered renderers.
        EntityRenderersEvent.RegisterRenderers event = Main.modBus.post(new EntityRenderersEvent.RegisterRenderers());
        assertTrue(event.renderers.containsKey(ModEntities.THROWN_POTATO.get()));
    }
}
