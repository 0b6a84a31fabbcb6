// Stand-in for Minecraft's CompoundTag: the int entries this mod keeps.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Integer> ints = new HashMap<>();
    public void putInt(String key, int value) { ints.put(key, value); }
    public int getIntOr(String key, int defaultValue) { return ints.getOrDefault(key, defaultValue); }

    @Override
    public String toString() { return ints.toString(); }
}
