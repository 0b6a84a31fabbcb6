// Stand-in for Minecraft's AbstractContainerMenu: an open menu's id.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    public final int containerId;
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.containerId = containerId; }
}
