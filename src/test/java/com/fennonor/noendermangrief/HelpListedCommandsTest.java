/*
 * Drives the staff commands end to end through the shared test base. run takes scripted steps such
 * as op, join, tp, tick and "say <player> /command", and its returned text is searched for
 * messages. player and entities give direct access to game state. Each test sets up players,
 * issues a command as an operator, and then checks both the feedback and the effect on
 * inventories, positions, health or entities.
 */
package com.fennonor.noendermangrief;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** The commands that /endergrief help lists. */
class HelpListedCommandsTest extends ModTestBase {

    @Test
    void openInventoryAndEnderChestOfAnotherPlayer() {
        // Ann is made an operator because every command needs permission level 2, while the target
        // Ben needs none.
        run("op Ann", "join Ben");
        player("Ben").getInventory().setItem(3, new ItemStack(Items.POTATO, 7));
        assertTrue(run("say Ann /openinv Ben").contains("Ann opened Ben's inventory: 36 slots [3: 7 minecraft:potato]"));
        ((ChestMenu) player("Ann").containerMenu).getContainer().setItem(5, new ItemStack(Items.LEATHER_BOOTS));
        // Boots written into slot 5 through Ann's open chest menu appear in Ben's own inventory,
        // so the view is backed by his inventory.
        assertTrue(player("Ben").getInventory().getItem(5).is(Items.LEATHER_BOOTS));
        // An empty ender chest lists no items, but its 27 slots are still reported.
        assertTrue(run("say Ann /openender Ben").contains("Ann opened Ben's ender chest: 27 slots []"));
    }

    @Test
    void frozenPlayerIsHeldUntilUnfrozen() {
        // Gil is placed at x 5.5 before the freeze, so that is the spot the map stores.
        assertTrue(run("op Fay", "tp Gil 5.5 64 5.5", "say Fay /freeze Gil").contains("Gil: §cYou have been frozen."));
        // Moving Gil to 9.5 and running one tick lets the tick listener pull him back to 5.5.
        run("tp Gil 9.5 64 9.5", "tick");
        assertEquals(5.5, player("Gil").getX());
        // After the unfreeze the same move sticks, because the map entry is gone.
        assertTrue(run("say Fay /unfreeze Gil", "tp Gil 9.5 64 9.5", "tick").contains("Fay: §7Unfroze §aGil"));
        assertEquals(9.5, player("Gil").getX());
    }

    @Test
    void healSelfOrAnotherPlayer() {
        // Ida is never opped, since only the caller needs permission. Hank loses 8 health and Ida
        // 5, and both must end at 20.
        run("op Hank", "hurt Hank 8", "hurt Ida 5");
        player("Hank").getFoodData().setFoodLevel(3);
        run("say Hank /heal", "say Hank /heal Ida");
        assertEquals(20.0F, player("Hank").getHealth());
        assertEquals(20, player("Hank").getFoodData().getFoodLevel());
        assertEquals(20.0F, player("Ida").getHealth());
    }

    @Test
    void broadcastSendsTheWholeMessageToEveryone() {
        // All three words survive through the greedy argument. Cal, who did not send the
        // broadcast, receiving it shows it reaches other players too.
        assertTrue(run("op Bo", "join Cal", "say Bo /broadcast server restart soon")
                .contains("Cal: §6[Broadcast] §fserver restart soon"));
    }

    @Test
    void shuffleKeepsTheItemsInOtherSlots() {
        run("op Dan");
        Inventory inventory = player("Dan").getInventory();
        List<Item> before = new ArrayList<>();
        // Five distinct test items fill slots 0 to 4, so they can be told apart after the shuffle.
        for (int i = 0; i < 5; i++) {
            before.add(new Item("test:item" + i));
            inventory.setItem(i, new ItemStack(before.get(i)));
        }
        run("say Dan /shuffleinv Dan");
        List<Item> after = new ArrayList<>();
        for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
            if (!inventory.getItem(i).isEmpty()) after.add(inventory.getItem(i).getItem());
        }
        // The set comparison checks that the same items are present across all 36 slots. The list
        // comparison checks that their order changed.
        assertEquals(new HashSet<>(before), new HashSet<>(after));
        assertNotEquals(before, after);
    }

    @Test
    void smiteStrikesAndDamagesWhenAsked() {
        // Fox stands at x 400.5. The first smite has no damage argument, so Fox stays at 20
        // health.
        run("op Eli", "tp Fox 400.5 64 400.5", "say Eli /smite Fox");
        assertEquals(20.0F, player("Fox").getHealth());
        run("say Eli /smite Fox 4");
        assertEquals(16.0F, player("Fox").getHealth());
        // Some lightning bolt must stand at Fox's x, placed there by smite.
        assertTrue(entities(LightningBolt.class).stream().anyMatch(b -> b.getX() == 400.5));
    }

    @Test
    void clearLagRemovesEveryDroppedItem() {
        run("break Gwen stone 50 64 50", "break Gwen dirt 51 64 51");
        // The drops from the two breaks are counted first, so the clearlag message can be checked
        // against that number.
        int dropped = entities(ItemEntity.class).size();
        assertTrue(run("op Gwen", "say Gwen /clearlag").contains("Removed §e" + dropped + "§7 dropped items."));
        assertTrue(entities(ItemEntity.class).isEmpty());
    }

    @Test
    void playtimeWithoutAPlayerIsTheCallersOwn() {
        // 1200 ticks at 20 per second is 60 seconds, shown as 0d 0h 1m. With no argument, the
        // caller's own time is reported.
        assertTrue(run("op Pat", "tick 1200", "say Pat /playtime").contains("Playtime for §aPat§f: §e0d 0h 1m"));
    }
}
