// Stand-in for Minecraft's ChestMenu: rows of slots over a container; toString lists the items.
package net.minecraft.world.inventory;

import java.util.StringJoiner;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int containerRows;

    /**
     * This stub ignores the player inventory and makes no slots; Minecraft adds both and checks
     * the container's size.
     */
    public ChestMenu(MenuType<?> type, int containerId, Inventory playerInventory, Container container, int rows) {
        super(type, containerId);
        this.container = container;
        this.containerRows = rows;
    }

    public static ChestMenu threeRows(int containerId, Inventory playerInventory, Container container) { return new ChestMenu(MenuType.GENERIC_9x3, containerId, playerInventory, container, 3); }
    public Container getContainer() { return container; }

    @Override
    public String toString() {
        StringJoiner items = new StringJoiner(", ", containerRows * 9 + " slots [", "]");
        for (int i = 0; i < containerRows * 9; i++) { if (!container.getItem(i).isEmpty()) items.add(i + ": " + container.getItem(i)); }
        return items.toString();
    }
}
