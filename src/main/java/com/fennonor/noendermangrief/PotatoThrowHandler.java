package com.fennonor.noendermangrief;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Handles right-click usage of potatoes:
 * - Shift+RightClick onto a block: cycle potato speed level (0–5).
 * - Shift+RightClick with a potato in hand: throw a custom projectile with per-level speed & cooldown.
 */
public class PotatoThrowHandler {

    private static final Logger LOGGER = LogManager.getLogger("NoEndermanGrief");

    /**
     * Handle right-clicking on a block with a potato while holding SHIFT to cycle
     * the player's potato speed level instead of placing the item.
     */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        Level level = player.level();
        ItemStack stack = event.getItemStack();

        // Only care about potatoes
        if (!stack.is(Items.POTATO)) {
            return;
        }

        // Only override when the player is sneaking; non-sneaking usage unaffected.
        if (!player.isShiftKeyDown()) {
            return;
        }

        // The client cancels too, so its prediction matches the server. The level itself only
        // changes on the server.
        if (level.isClientSide()) {
            // Prevent the item from actually being placed/used on the client prediction
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            return;
        }

        // Server side: cycle potato speed level 0–5
        int newLevel = PotatoSpeedManager.cycleLevel(player.getUUID());
        float speed = PotatoSpeedManager.getSpeedForLevel(newLevel);
        int cooldown = PotatoSpeedManager.getCooldownForLevel(newLevel);

        // Passing true shows the text on the action bar instead of in chat.
        player.displayClientMessage(
                Component.literal("Potato mode: " + newLevel + " (speed " + String.format(Locale.ROOT, "%.1f", speed) + ", cooldown " + cooldown + "t)"),
                true
        );

        // Prevent the potato from being used as an item or placed
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    /**
     * Throw a custom potato projectile on shift + right-click with a potato in hand,
     * using the per-player throw level speed and per-level cooldown.
     */
    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        Level level = player.level();
        InteractionHand hand = event.getHand();
        ItemStack stack = event.getItemStack();

        if (!stack.is(Items.POTATO)) {
            return;
        }

        // Only handle shift + right-click
        if (!player.isShiftKeyDown()) {
            return;
        }

        // Always cancel vanilla use so it won't eat the potato or trigger other effects
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);

        if (level.isClientSide()) {
            return;
        }

        // Respect per-level cooldown via ItemCooldowns
        if (player.getCooldowns().isOnCooldown(stack)) {
            return;
        }

        // Throw a custom potato entity if not on cooldown, with level-based speed
        int potatoLevel = PotatoSpeedManager.getLevel(player.getUUID());
        float speed = PotatoSpeedManager.getSpeedForLevel(potatoLevel);
        int cooldownTicks = PotatoSpeedManager.getCooldownForLevel(potatoLevel);

        ThrownPotato potatoProjectile = new ThrownPotato(level, player);
        // Use the projectile's shootFromRotation so it always goes where the player is looking.
        potatoProjectile.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, speed, 0.1F);
        level.addFreshEntity(potatoProjectile);

        // Consume one potato from the stack
        stack.shrink(1);

        // Small food bonus on throw
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.getFoodData().eat(1, 0.1F);
        }

        // Apply per-level cooldown and log throw.
        player.getCooldowns().addCooldown(new ItemStack(Items.POTATO), cooldownTicks);
        LOGGER.info("Player {} threw a potato [mode={}, speed={}, cooldown={}t]",
                player.getName().getString(), potatoLevel, speed, cooldownTicks);
        player.swing(hand, true);
    }
}
