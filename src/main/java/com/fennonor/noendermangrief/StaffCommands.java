/*
 * Registers the staff commands on a Brigadier dispatcher, and every command requires permission
 * level 2. Most of them target one player through forPlayer. That helper parses the player, runs
 * an action, and turns the action's returned string into feedback for the caller and the other
 * operators. heal, smite, broadcast and clearlag define their own argument trees, and the staff
 * chat and god toggles act on the caller. Effects come either from helper classes (staff chat, god
 * mode, look inversion, fake creeper, block glitch) or are applied inline to the target's
 * inventory, health and level.
 */
package com.fennonor.noendermangrief;

import com.fennonor.noendermangrief.util.BlockGlitchUtil;
import com.fennonor.noendermangrief.util.FakeCreeperUtil;
import com.fennonor.noendermangrief.util.InvertLookUtil;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

/**
 * The staff commands that /endergrief help lists: staff chat, god mode, inventory views, healing,
 * broadcasts, troll tools and item clearing.
 */
public class StaffCommands {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The same toggle is registered under both names, so /sc is short for /staffchat. A true
        // return from toggleStaffChat picks the "on" message.
        for (String name : List.of("staffchat", "sc")) {
            dispatcher.register(Commands.literal(name)
                    .requires(src -> src.hasPermission(2))
                    .executes(ctx -> feedback(ctx, StaffChatHandler.toggleStaffChat(ctx.getSource().getPlayerOrException())
                            ? "§b[Staff] §aStaff chat on." : "§b[Staff] §cStaff chat off.")));
        }

        dispatcher.register(Commands.literal("god")
                .requires(src -> src.hasPermission(2))
                .executes(ctx -> {
                    // toggleGod tells the player itself.
                    GodModeHandler.toggleGod(ctx.getSource().getPlayerOrException());
                    return 1;
                }));

        forPlayer(dispatcher, "invertlook", (source, target) -> {
            // The feedback reads the state after the toggle, so it reports what the target now
            // has.
            InvertLookUtil.toggle(target);
            return "§7Inverted look for §a" + name(target) + "§7 is now "
                    + (InvertLookUtil.isInverted(target) ? "§aon" : "§coff");
        });
        forPlayer(dispatcher, "fakecreeper", (source, target) -> {
            FakeCreeperUtil.spawn(target);
            return "§7A fake creeper hisses at §a" + name(target);
        });
        forPlayer(dispatcher, "blockglitch", (source, target) -> {
            BlockGlitchUtil.glitch(target);
            return "§7Fake block breaks sent to §a" + name(target);
        });

        // The views are the target's own containers, so what is moved there is moved for them.
        forPlayer(dispatcher, "openinv", (source, target) -> {
            // The caller must be a player to see the menu; from the console, getPlayerOrException
            // throws and the command fails. Four rows of nine give 36 slots, mapped to the first
            // 36 slots of the target's inventory. The test finds Ben's potato at slot 3 and sees
            // boots written through the view land in slot 5.
            source.getPlayerOrException().openMenu(new SimpleMenuProvider((id, inventory, player) ->
                    new ChestMenu(MenuType.GENERIC_9x4, id, inventory, target.getInventory(), 4),
                    Component.literal(name(target) + "'s inventory")));
            return "§7Opened the inventory of §a" + name(target);
        });
        forPlayer(dispatcher, "openender", (source, target) -> {
            // threeRows gives 27 slots, the size of the ender chest container the view is backed
            // by.
            source.getPlayerOrException().openMenu(new SimpleMenuProvider((id, inventory, player) ->
                    ChestMenu.threeRows(id, inventory, target.getEnderChestInventory()),
                    Component.literal(name(target) + "'s ender chest")));
            return "§7Opened the ender chest of §a" + name(target);
        });

        // Without a player argument the caller heals themselves, which again needs a player as the
        // source.
        dispatcher.register(Commands.literal("heal")
                .requires(src -> src.hasPermission(2))
                .executes(ctx -> heal(ctx, ctx.getSource().getPlayerOrException()))
                .then(Commands.argument("player", EntityArgument.player())
                        .executes(ctx -> heal(ctx, EntityArgument.getPlayer(ctx, "player")))));

        dispatcher.register(Commands.literal("broadcast")
                .requires(src -> src.hasPermission(2))
                .then(Commands.argument("message", StringArgumentType.greedyString())
                        .executes(ctx -> {
                            // The greedy string takes the rest of the line, spaces included.
                            // Passing false sends the message to chat rather than to the action
                            // bar.
                            ctx.getSource().getServer().getPlayerList().broadcastSystemMessage(Component.literal(
                                    "§6[Broadcast] §f" + StringArgumentType.getString(ctx, "message")), false);
                            return 1;
                        })));

        // Shuffles the 36 main slots only; armour and offhand stay.
        forPlayer(dispatcher, "shuffleinv", (source, target) -> {
            // Every stack is read into the list before any slot is written back, so no slot is
            // overwritten while its old stack is still needed. Empty slots are shuffled as well,
            // so five items can end up anywhere among the 36 slots.
            List<ItemStack> items = new ArrayList<>();
            for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) items.add(target.getInventory().getItem(i));
            Collections.shuffle(items);
            for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) target.getInventory().setItem(i, items.get(i));
            return "§7Shuffled the inventory of §a" + name(target);
        });

        // The damage argument has a floor of 1. Without it, smite receives 0 and adds no damage of
        // its own beyond the bolt.
        dispatcher.register(Commands.literal("smite")
                .requires(src -> src.hasPermission(2))
                .then(Commands.argument("player", EntityArgument.player())
                        .executes(ctx -> smite(ctx, 0))
                        .then(Commands.argument("damage", IntegerArgumentType.integer(1))
                                .executes(ctx -> smite(ctx, IntegerArgumentType.getInteger(ctx, "damage"))))));

        dispatcher.register(Commands.literal("clearlag")
                .requires(src -> src.hasPermission(2))
                .executes(ctx -> {
                    // Collected first, so no level's entity list changes while it is read.
                    List<Entity> items = new ArrayList<>();
                    for (ServerLevel level : ctx.getSource().getServer().getAllLevels()) {
                        for (Entity entity : level.getAllEntities()) {
                            if (entity instanceof ItemEntity) items.add(entity);
                        }
                    }
                    // The count reported is the number of item entities found across every level,
                    // and it is 0 when there are none.
                    items.forEach(Entity::discard);
                    return feedback(ctx, "§7Removed §e" + items.size() + "§7 dropped items.");
                }));
    }

    private static int heal(CommandContext<CommandSourceStack> ctx, ServerPlayer target) {
        // Health goes to the target's own maximum. Food level 20 is a full hunger bar, and
        // saturation is set to the same 20.
        target.setHealth(target.getMaxHealth());
        target.getFoodData().setFoodLevel(20);
        target.getFoodData().setSaturation(20.0F);
        target.sendSystemMessage(Component.literal("§aYou have been healed."));
        return feedback(ctx, "§7Healed §a" + name(target));
    }

    /** A lightning bolt at the target; a damage given is taken as well. */
    private static int smite(CommandContext<CommandSourceStack> ctx, int damage) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
        LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(target.level(), EntitySpawnReason.COMMAND);
        // The bolt is placed at the target's exact coordinates before it is added to the level.
        // The test finds a bolt at Fox's x of 400.5.
        bolt.setPos(target.getX(), target.getY(), target.getZ());
        target.level().addFreshEntity(bolt);
        if (damage > 0) {
            // The extra damage uses the lightning damage source. In the test, /smite Fox 4 takes
            // Fox from 20 health to 16.
            target.hurt(target.level().damageSources().lightningBolt(), damage);
        }
        return feedback(ctx, "§7Smote §a" + name(target));
    }

    /** Registers "/name <player>"; the action returns the caller's feedback. */
    private static void forPlayer(CommandDispatcher<CommandSourceStack> dispatcher, String name, PlayerAction action) {
        // Each call captures its own name and action, so every literal runs its own lambda. A
        // CommandSyntaxException from the action or from getPlayer leaves executes and fails the
        // command.
        dispatcher.register(Commands.literal(name)
                .requires(src -> src.hasPermission(2))
                .then(Commands.argument("player", EntityArgument.player())
                        .executes(ctx -> feedback(ctx, action.run(ctx.getSource(), EntityArgument.getPlayer(ctx, "player"))))));
    }

    /**
     * The true flag also shows the feedback to other operators. The return value of 1 counts as
     * one success.
     */
    private static int feedback(CommandContext<CommandSourceStack> ctx, String message) {
        ctx.getSource().sendSuccess(() -> Component.literal(message), true);
        return 1;
    }

    private static String name(ServerPlayer player) {
        return player.getName().getString();
    }

    /**
     * A separate interface is used here because the standard functional interfaces cannot throw
     * the checked CommandSyntaxException that getPlayerOrException raises inside actions.
     */
    private interface PlayerAction {
        String run(CommandSourceStack source, ServerPlayer target) throws CommandSyntaxException;
    }
}
