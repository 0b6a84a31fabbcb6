/*
 * Turns off one config flag at a time, drives the shared server with console lines, then checks
 * the game state, the /eglogs reply or the EnderGrief logger's output. The last test follows the
 * Next link of an /eglogs listing with no player name, where '-' fills the player slot and a
 * trailing 'all' is carried into the link.
 */
package com.fennonor.noendermangrief;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.monster.EnderMan;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.Test;

/** The settings' off cases, and /eglogs page links without a player filter. */
class SettingsTest extends ModTestBase {

    @Test
    void endermenGriefWhenDisableEndermanGriefIsOff() {
        // Restored in finally so a failed run still turns the flag back on; ModTestBase boots one
        // server for the whole run, so a leaked false would change later tests.
        Config.DISABLE_ENDERMAN_GRIEF.set(false);
        try {
            run("enderman 60 64 60", "tick 2");
        } finally {
            Config.DISABLE_ENDERMAN_GRIEF.set(true);
        }
        // The world is shared by all tests, so the enderman is picked by its spawn x of 60.
        EnderMan enderman = entities(EnderMan.class).stream().filter(e -> e.getX() == 60).findFirst().orElseThrow();
        // With griefing allowed, two ticks are enough for it to lift the grass block from (60, 63,
        // 60), which then reads as null.
        assertEquals("minecraft:grass_block", String.valueOf(enderman.getCarriedBlock()));
        assertEquals(null, server.overworld().getBlockState(new BlockPos(60, 63, 60)));
    }

    @Test
    void noActionLineWhenLoggingIsOff() {
        Config.ENABLE_ACTION_LOGGING.set(false);
        try {
            run("break Oli stone 61 64 61");
        } finally {
            Config.ENABLE_ACTION_LOGGING.set(true);
        }
        // Oli is made an operator so the command runs; the empty reply shows the break was never
        // recorded.
        assertTrue(run("op Oli", "say Oli /eglogs blocks Oli").contains("No matching log entries."));
    }

    @Test
    void actionLinesGoToTheConsoleWhenLogToFileIsOff() {
        List<String> console = new CopyOnWriteArrayList<>();
        AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                console.add(event.getMessage().getFormattedMessage());
            }
        };
        // Log4j only delivers events to an appender once it has been started.
        appender.start();
        ((Logger) LogManager.getLogger("EnderGrief")).addAppender(appender);
        Config.LOG_TO_FILE.set(false);
        try {
            run("break Pam stone 62 64 62");
        } finally {
            Config.LOG_TO_FILE.set(true);
        }
        assertTrue(console.contains("[EnderGrief] blocks: BLOCK_BREAK: Pam broke minecraft:stone at (62, 64, 62)"));
        // The line went to the console only, so /eglogs still finds nothing for Pam.
        assertTrue(run("op Pam", "say Pam /eglogs blocks Pam").contains("No matching log entries."));
    }

    @Test
    void nextLinkOfAnUnfilteredLogReachesPageTwo() {
        // Twelve breaks, at z 0 to 11, spill onto a second page.
        for (int i = 0; i < 12; i++) run("break Quin stone 70 64 " + i);
        // Captures the command text between « and » after the Next label.
        Matcher next = Pattern.compile("Next ▶«(/eglogs blocks - 2)»").matcher(run("op Quin", "say Quin /eglogs blocks"));
        assertTrue(next.find());
        String page2 = run("say Quin " + next.group(1));
        assertTrue(page2.contains("[blocks] Page 2/"));
        assertTrue(page2.contains("◀ Prev «/eglogs blocks - 1»"));
        assertTrue(run("say Quin /eglogs blocks - 1 all").contains("Next ▶«/eglogs blocks - 2 all»"));
    }
}
