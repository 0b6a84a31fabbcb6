package com.fennonor.noendermangrief;

import com.discord.WebhookReceiver;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;

/**
 * Boots the mod once per test run through the console host, as the example does, under the client
 * dist so that its renderer registration can be checked too. Each test uses its own player names.
 */
abstract class ModTestBase {

    static MinecraftServer server;
    static WebhookReceiver discord;

    @BeforeAll
    static void boot() throws Exception {
        if (server != null) return;
        discord = new WebhookReceiver(0);
        Files.deleteIfExists(Path.of("config", "endergrief", "jail.json"));
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config", "noendermangrief-common.toml"), "[discord]\n"
                + "discordWebhookUrl = \"" + discord.url("/public") + "\"\n"
                + "discordStaffWebhookUrl = \"" + discord.url("/staff") + "\"\n");
        server = Main.boot(Dist.CLIENT);
    }

    /** Runs console lines and returns what they printed, one message a line. */
    static String run(String... lines) {
        server.inbox.clear();
        for (String line : lines) Main.run(server, line);
        return String.join("\n", server.inbox);
    }

    static ServerPlayer player(String name) {
        return server.getPlayerList().getPlayerByName(name);
    }

    static <T extends Entity> List<T> entities(Class<T> type) {
        return server.overworld().getAllEntities().stream().filter(type::isInstance).map(type::cast)
                .collect(Collectors.toList());
    }

    static boolean embedArrives(String path, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (discord.received.stream().anyMatch(e -> e.startsWith(path) && e.contains(text))) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
