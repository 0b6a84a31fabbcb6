// Stand-in for Minecraft's ServerStatsCounter: a player's statistics, in memory.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

/**
 * Kept in memory and never saved, unlike Minecraft's.
 */
public class ServerStatsCounter {
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    public int getValue(Stat<?> stat) { return stats.getOrDefault(stat, 0); }
    public void increment(Player player, Stat<?> stat, int amount) { stats.merge(stat, amount, Integer::sum); }
}
