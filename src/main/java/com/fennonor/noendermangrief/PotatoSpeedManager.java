package com.fennonor.noendermangrief;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds and manages per-player "potato speed levels".
 *
 * Levels are a simple integer 0–5 and map to throw velocity and cooldown.
 * Values are stored in an in-memory map (not persisted).
 */
public class PotatoSpeedManager {

    private static final Logger LOGGER = LogManager.getLogger("NoEndermanGrief");

    private static final int MIN_LEVEL = 0;
    private static final int MAX_LEVEL = 5;
    private static final int DEFAULT_LEVEL = 2;

    /**
     * Missing entries read as DEFAULT_LEVEL, so a player with nothing stored behaves as level 2
     * (speed 1.2, cooldown 9 ticks).
     */
    private static final ConcurrentMap<UUID, Integer> LEVELS = new ConcurrentHashMap<>();

    public static int getLevel(UUID playerId) {
        return LEVELS.getOrDefault(playerId, DEFAULT_LEVEL);
    }

    /**
     * Out-of-range input is clamped, not rejected, and the stored value is returned: 9 stores and
     * returns 5, -3 gives 0. It logs even when the level does not change.
     */
    public static int setLevel(UUID playerId, int level) {
        if (level < MIN_LEVEL) level = MIN_LEVEL;
        if (level > MAX_LEVEL) level = MAX_LEVEL;
        int old = LEVELS.getOrDefault(playerId, DEFAULT_LEVEL);
        LEVELS.put(playerId, level);
        LOGGER.info("Potato mode for {} changed from {} to {}", playerId, old, level);
        return level;
    }

    /**
     * Deltas saturate at the bounds: level 4 plus 3 gives 5, and level 1 minus 4 gives 0.
     */
    public static int adjustLevel(UUID playerId, int delta) {
        int current = getLevel(playerId);
        return setLevel(playerId, current + delta);
    }

    /**
     * This wraps instead of saturating: 5 goes to 0, so repeated cycling visits 0 to 5 in order.
     */
    public static int cycleLevel(UUID playerId) {
        int current = getLevel(playerId);
        int next = current + 1;
        if (next > MAX_LEVEL) next = MIN_LEVEL;
        return setLevel(playerId, next);
    }

    // Throw speed mapping per level.
    public static float getSpeedForLevel(int level) {
        // After clamping, the default branch is never reached; it mirrors level 2.
        if (level < MIN_LEVEL) level = MIN_LEVEL;
        if (level > MAX_LEVEL) level = MAX_LEVEL;
        switch (level) {
            case 0: return 0.6f;
            case 1: return 0.9f;
            case 2: return 1.2f;
            case 3: return 1.5f;
            case 4: return 1.8f;
            case 5: return 2.1f;
            default: return 1.2f;
        }
    }

    /**
     * Returns the item cooldown in ticks for throwing a potato at the given level.
     * A higher level = shorter cooldown (you can throw more often).
     */
    public static int getCooldownForLevel(int level) {
        if (level < MIN_LEVEL) level = MIN_LEVEL;
        if (level > MAX_LEVEL) level = MAX_LEVEL;
        switch (level) {
            case 0: return 20; // slowest
            case 1: return 14;
            case 2: return 9;
            case 3: return 6;
            case 4: return 4;
            case 5: return 2; // fastest
            default: return 9;
        }
    }
}
