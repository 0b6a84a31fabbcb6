/*
 * Holds the jail location and each jailed player's end time in static memory and mirrors both to
 * config/endergrief/jail.json. setJail, jail and unjail each rewrite the whole file through save.
 * load replaces the jailed map from the file and then drops entries whose time has passed.
 * isJailed and isExpired answer separately, so a player stays jailed after the end time until
 * unjail or the next load removes the entry.
 */
package com.fennonor.noendermangrief.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class JailData {

    public record JailLocation(ResourceKey<Level> dimension, BlockPos pos) {}

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The values are end times on the System.currentTimeMillis clock.
     */
    private static final Map<UUID, Long> JAILED = new HashMap<>();
    private static JailLocation JAIL;

    /* ================= JAIL LOCATION ================= */

    public static void setJail(ResourceKey<Level> dim, BlockPos pos) {
        JAIL = new JailLocation(dim, pos);
        save();
    }

    public static JailLocation getJail() {
        return JAIL;
    }

    /* ================= PER PLAYER ================= */

    public static void jail(UUID uuid, long endTime) {
        JAILED.put(uuid, endTime);
        save();
    }

    public static void unjail(UUID uuid) {
        JAILED.remove(uuid);
        save();
    }

    public static boolean isJailed(UUID uuid) {
        return JAILED.containsKey(uuid);
    }

    public static boolean isExpired(UUID uuid) {
        Long time = JAILED.get(uuid);
        // A missing entry counts as expired. With an end time of 1000, a current time of 1001 is
        // expired, but 1000 is not.
        return time == null || System.currentTimeMillis() > time;
    }

    /* ================= SAVE / LOAD ================= */

    public static void load(MinecraftServer server) {
        Path path = getFile(server);
        // Without a file, whatever is already in memory is kept unchanged.
        if (!Files.exists(path)) return;

        try {
            var data = GSON.fromJson(Files.readString(path), JailSaveData.class);
            // Gson yields null for empty content, and that also leaves memory untouched.
            if (data == null) return;

            JAILED.clear();
            // Clearing first makes the file's content replace, not merge with, the in-memory
            // entries.
            JAILED.putAll(data.jailed);
            // Gson makes a new dimension key, but the game compares keys by identity, so the loaded
            // location takes the game's own key for that dimension.
            if (data.jail != null) JAIL = new JailLocation(ResourceKey.create(
                    data.jail.dimension().registryKey(), data.jail.dimension().location()), data.jail.pos());

            // чистим просроченных
            JAILED.entrySet().removeIf(e -> System.currentTimeMillis() > e.getValue());

        } catch (IOException | JsonParseException e) {
            // Read or parse errors are only printed, and state stays as it was before the failure.
            e.printStackTrace();
        }
    }

    public static void save() {
        // Because of this check, players jailed before any jail location is set exist only in
        // memory until a later save.
        if (JAIL == null) return; // jail location must be set to save anything

        JailSaveData data = new JailSaveData();
        data.jailed = JAILED;
        data.jail = JAIL;

        try {
            Files.createDirectories(getDir());
            Files.writeString(getFile(null), GSON.toJson(data));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The path is relative to the process working directory, and getFile resolves jail.json inside
     * it.
     */
    private static Path getDir() {
        return Path.of("config", "endergrief");
    }

    private static Path getFile(MinecraftServer server) {
        return getDir().resolve("jail.json");
    }

    /* ================= DATA CLASS ================= */

    private static class JailSaveData {
        Map<UUID, Long> jailed = new HashMap<>();
        JailLocation jail;
    }
}
