/*
 * Listens to server events and turns player actions into log lines for ActionFileLogger, one
 * LogType per section, and sends some of them to Discord through DiscordWebhookSender. Leaving
 * also stores playtime. The jail handlers consult JailData on login and on each tick, releasing
 * players whose sentence has ended and holding the rest at the jail spot. Every location is
 * written by pos as "(x, y, z)", the form ActionLogCommand turns into teleport links. The handlers
 * are instance methods annotated @SubscribeEvent, so an instance has to be registered on the event
 * bus for them to run.
 */
package com.fennonor.noendermangrief;

import com.fennonor.noendermangrief.util.DiscordWebhookSender;
import com.fennonor.noendermangrief.util.JailData;
import com.fennonor.noendermangrief.util.PlaytimeData;
import com.mojang.brigadier.ParseResults;

import java.util.EnumSet;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.CommandEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ActionLogEvents {

    /* ========================= JOIN / LEAVE ========================= */

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {

        // Only server-side players are handled, and the pattern gives the typed variable used
        // below.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        DiscordWebhookSender.sendEmbed(
                "Player Joined",
                player.getName().getString() + " joined the server.",
                0x57F287
        );

        ActionFileLogger.log(
                ActionFileLogger.LogType.JOINS,
                "JOIN: " + player.getName().getString()
                        + " at " + pos(player.blockPosition())
        );
    }

    @SubscribeEvent
    public void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event) {

        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        DiscordWebhookSender.sendEmbed(
                "Player Left",
                player.getName().getString() + " left the server.",
                0xED4245
        );

        // Record playtime
        int ticks = player.getStats().getValue(
                Stats.CUSTOM.get(Stats.PLAY_TIME)
        );
        // PLAY_TIME counts game ticks, 20 per second, so 72000 ticks are stored as 3600 seconds;
        // integer division drops any partial second.
        PlaytimeData.update(
                player.getUUID(),
                player.getName().getString(),
                ticks / 20L
        );

        ActionFileLogger.log(
                ActionFileLogger.LogType.JOINS,
                "LEAVE: " + player.getName().getString()
                        + " at " + pos(player.blockPosition())
        );
    }

    /* ========================= JAIL ========================= */

    @SubscribeEvent
    public void onJailedPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {

        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // This handler and onPlayerJoin both take PlayerLoggedInEvent, so a jailed player's login
        // also gets the join log and webhook.
        if (!JailData.isJailed(player.getUUID())) return;

        // A sentence that ran out while offline is cleared at login: the player is set back to
        // survival and told, and no teleport happens.
        if (JailData.isExpired(player.getUUID())) {
            JailData.unjail(player.getUUID());
            player.setGameMode(GameType.SURVIVAL);

            player.sendSystemMessage(
                    Component.literal("§aYour jail sentence has ended.")
            );

            DiscordWebhookSender.sendStaffEmbed(
                    "Player Released",
                    player.getName().getString() + "'s jail sentence expired while offline.",
                    0x57F287
            );
            return;
        }

        DiscordWebhookSender.sendStaffEmbed(
                "Jailed Player Login",
                player.getName().getString() + " logged in while jailed.",
                0xED4245
        );

        JailData.JailLocation jail = JailData.getJail();
        // Without a jail location the login is reported to staff, but the player stays where they
        // logged in.
        if (jail == null) return;

        ServerLevel level = player.level();
        // Dimension keys are compared by reference; another dimension needs the overload that
        // takes the target level, while the same dimension can use the plain coordinate teleport.
        if (level.dimension() != jail.dimension()) {
            // If the server has no level for that dimension, no teleport happens.
            ServerLevel jailLevel = level.getServer().getLevel(jail.dimension());
            if (jailLevel != null) {
                // Adding 0.5 to x and z puts the player in the middle of the jail block rather
                // than on its corner.
                player.teleportTo(jailLevel,
                        jail.pos().getX() + 0.5,
                        jail.pos().getY(),
                        jail.pos().getZ() + 0.5,
                        EnumSet.noneOf(Relative.class),
                        player.getYRot(),
                        player.getXRot(),
                        true
                );
            }
        } else {
            player.teleportTo(
                    jail.pos().getX() + 0.5,
                    jail.pos().getY(),
                    jail.pos().getZ() + 0.5
            );
        }
    }

    @SubscribeEvent
    public void onJailedPlayerTick(EntityTickEvent.Post event) {

        // Runs after every entity's tick, so non-players and players who aren't jailed are turned
        // away first.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!JailData.isJailed(player.getUUID())) return;

        // Expiry is checked on every tick, so an online player is released within one tick of the
        // sentence ending.
        if (JailData.isExpired(player.getUUID())) {
            JailData.unjail(player.getUUID());
            player.setGameMode(GameType.SURVIVAL);

            player.sendSystemMessage(
                    Component.literal("§aYou are no longer jailed.")
            );

            DiscordWebhookSender.sendStaffEmbed(
                    "Player Released",
                    player.getName().getString() + "'s jail sentence is complete.",
                    0x57F287
            );
            return;
        }

        // Freeze horizontal movement while jailed
        player.setDeltaMovement(0, player.getDeltaMovement().y, 0);
        // hurtMarked makes the server send the changed velocity to the client, which moves the
        // player; y is kept so gravity still applies.
        player.hurtMarked = true;
    }

    /* ========================= BLOCKS ========================= */

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {

        // Level events can fire on both sides; only the server one is logged.
        if (event.getLevel().isClientSide()) return;
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;

        BlockState state = event.getState();

        // Gives lines such as "BLOCK_BREAK: Alex broke minecraft:stone at (10, 64, -5)".
        ActionFileLogger.log(
                ActionFileLogger.LogType.BLOCKS,
                "BLOCK_BREAK: " + player.getName().getString()
                        + " broke " + id(state)
                        + " at " + pos(event.getPos())
        );
    }

    @SubscribeEvent
    public void onBlockPlace(BlockEvent.EntityPlaceEvent event) {

        if (event.getLevel().isClientSide()) return;
        // Placements by entities other than players, such as mobs, are not logged.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ActionFileLogger.log(
                ActionFileLogger.LogType.BLOCKS,
                "BLOCK_PLACE: " + player.getName().getString()
                        + " placed " + id(event.getPlacedBlock())
                        + " at " + pos(event.getPos())
        );
    }

    /* ========================= COMMANDS ========================= */

    @SubscribeEvent
    public void onCommand(CommandEvent event) {

        ParseResults<CommandSourceStack> parse = event.getParseResults();
        CommandSourceStack source = parse.getContext().getSource();

        // The reader holds the full input string, so the command and its arguments are logged as
        // typed.
        String command = parse.getReader().getString();
        Entity executor = source.getEntity();
        // Permission level 2 is the same level /eglogs requires; commands from such players also
        // go to the staff webhook.
        boolean isAdmin = source.hasPermission(2);

        if (executor instanceof ServerPlayer player) {

            ActionFileLogger.log(
                    ActionFileLogger.LogType.COMMANDS,
                    (isAdmin ? "ADMIN_CMD: " : "PLAYER_CMD: ")
                            + player.getName().getString()
                            + " ran \"" + command + "\""
            );

            if (isAdmin) {
                DiscordWebhookSender.sendStaffEmbed(
                        "Admin Command",
                        "User: **" + player.getName().getString() + "**\nCommand: `" + command + "`",
                        0xFEE75C
                );
            }

        } else {
            // A source without a player entity, such as the console or a command block, is logged
            // under its text name.
            ActionFileLogger.log(
                    ActionFileLogger.LogType.COMMANDS,
                    "SERVER_CMD: " + source.getTextName()
                            + " ran \"" + command + "\""
            );
        }
    }

    /* ========================= PETS ========================= */

    @SubscribeEvent
    public void onPetKilled(LivingDeathEvent event) {

        // Only tamed animals whose owner resolves to a ServerPlayer are logged.
        if (!(event.getEntity() instanceof TamableAnimal pet)) return;
        if (!pet.isTame()) return;
        if (!(pet.getOwner() instanceof ServerPlayer owner)) return;

        DamageSource source = event.getSource();
        Entity attacker = source.getEntity();

        // A custom name wins over the entity type's description name.
        String petName = pet.hasCustomName()
                ? pet.getCustomName().getString()
                : pet.getType().getDescription().getString();

        // getEntity gives the entity responsible for the damage, so an arrow shot by a player
        // still counts as a player kill.
        if (attacker instanceof ServerPlayer killer) {
            ActionFileLogger.log(
                    ActionFileLogger.LogType.PETS,
                    "PET_KILL: " + killer.getName().getString()
                            + " killed " + owner.getName().getString()
                            + "'s pet (" + petName + ")"
            );
        } else {
            ActionFileLogger.log(
                    ActionFileLogger.LogType.PETS,
                    "PET_DEATH: " + owner.getName().getString()
                            + "'s pet (" + petName + ") died"
                            + " (cause: " + source.getMsgId() + ")"
            );
        }
    }

    /* ========================= EXPLOSIONS ========================= */

    @SubscribeEvent
    public void onExplosion(ExplosionEvent.Detonate event) {

        if (event.getLevel().isClientSide()) return;

        // Only the direct source is checked: a player counts only when they are that entity, TNT
        // is logged as TNT, and explosions from other sources are not logged.
        Entity source = event.getExplosion().getDirectSourceEntity();
        // center() is a point, and containing picks the block that holds it.
        BlockPos pos = BlockPos.containing(event.getExplosion().center());

        if (source instanceof ServerPlayer player) {

            ActionFileLogger.log(
                    ActionFileLogger.LogType.EXPLOSIONS,
                    "EXPLOSION: triggered by "
                            + player.getName().getString()
                            + " at " + pos(pos)
            );

        } else if (source instanceof PrimedTnt) {

            ActionFileLogger.log(
                    ActionFileLogger.LogType.EXPLOSIONS,
                    "EXPLOSION: TNT detonated at " + pos(pos)
            );
        }
    }

    /* ========================= FIRE ========================= */

    @SubscribeEvent
    public void onFirePlaced(BlockEvent.EntityPlaceEvent event) {

        // This runs alongside onBlockPlace on the same event, so placed fire appears in both the
        // BLOCKS and FIRE logs.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        String blockId = id(event.getPlacedBlock());
        // Compares the registry id from id(), so only this exact id matches; soul fire, for
        // example, does not.
        if (!blockId.equals("minecraft:fire")) return;

        ActionFileLogger.log(
                ActionFileLogger.LogType.FIRE,
                "FIRE_PLACED: " + player.getName().getString()
                        + " at " + pos(event.getPos())
        );
    }

    /* ========================= COMBAT ========================= */

    @SubscribeEvent
    public void onPlayerKilled(LivingDeathEvent event) {

        // Shares LivingDeathEvent with onPetKilled; a death reaches the combat log only when both
        // the victim and the responsible entity are players.
        if (!(event.getEntity() instanceof ServerPlayer victim)) return;

        DamageSource source = event.getSource();
        Entity attacker = source.getEntity();

        if (attacker instanceof ServerPlayer killer) {
            ActionFileLogger.log(
                    ActionFileLogger.LogType.COMBAT,
                    "PVP_KILL: " + killer.getName().getString()
                            + " killed " + victim.getName().getString()
                            + " (cause: " + source.getMsgId() + ")"
            );
        }
    }

    /* ========================= HELPERS ========================= */

    private static String pos(BlockPos pos) {
        // This exact "(x, y, z)" form, with a comma and a space, is what
        // ActionLogCommand.parseCoords splits on.
        return "(" + pos.getX() + ", " + pos.getY() + ", " + pos.getZ() + ")";
    }

    private static String id(BlockState state) {
        // Yields the namespaced registry id, such as "minecraft:stone".
        return state.getBlock()
                .builtInRegistryHolder()
                .key()
                .location()
                .toString();
    }
}
