/*
 * Caches play time in seconds per UUID plus an index from lowercase name to UUID. update fills
 * both maps, and the offline playtime lookup reads them back. Nothing is saved, so the cache
 * starts empty after each restart.
 */
package com.fennonor.noendermangrief.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlaytimeData {

    // Хранит актуальное игровое время в СЕКУНДАХ для каждого игрока
    private static final Map<UUID, Long> PLAYTIME_SECONDS = new HashMap<>();
    private static final Map<String, UUID> NAME_TO_UUID = new HashMap<>();

    public static void update(UUID uuid, String name, long seconds) {
        PLAYTIME_SECONDS.put(uuid, seconds);
        // Lowercasing here and in getUUIDByName makes name lookups case-insensitive. A player who
        // changes name keeps the old name's mapping as well.
        NAME_TO_UUID.put(name.toLowerCase(), uuid);
    }

    public static long get(UUID uuid) {
        // An unknown UUID reads as 0 seconds.
        return PLAYTIME_SECONDS.getOrDefault(uuid, 0L);
    }

    public static UUID getUUIDByName(String name) {
        return NAME_TO_UUID.get(name.toLowerCase());
    }

    // Возвращает Map<UUID, Long>, где long — секунды
    public static Map<UUID, Long> getAll() {
        // Returns the live map itself, so changes made by a caller change the cache.
        return PLAYTIME_SECONDS;
    }
}
