// Stand-in for Minecraft's Items: the items this mod names.
package net.minecraft.world.item;

public class Items {
    public static final Item POTATO = new Item("minecraft:potato");
    public static final Item PLAYER_HEAD = new Item("minecraft:player_head");
    public static final Item LEATHER_CHESTPLATE = new Item("minecraft:leather_chestplate");
    public static final Item LEATHER_LEGGINGS = new Item("minecraft:leather_leggings");
    public static final Item LEATHER_BOOTS = new Item("minecraft:leather_boots");
}
