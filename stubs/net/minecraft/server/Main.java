// Stand-in for the dedicated server's start: the console host (line forms in the README).
package net.minecraft.server;

import com.discord.WebhookReceiver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main {
    public static IEventBus modBus;

    public static void main(String[] args) throws Exception {
        MinecraftServer server = boot(Dist.DEDICATED_SERVER);
        try {
            System.out.println("Discord stand-in at " + new WebhookReceiver(8765).url("/"));
        } catch (IOException e) {
            System.out.println("Discord stand-in not started: " + e.getMessage());
        }
        System.out.println("Server ready; type lines (see README), or quit.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.equals("quit"); ) {
            try {
                run(server, line);
            } catch (RuntimeException e) {
                server.inbox.add("? " + e);
            }
            server.inbox.forEach(System.out::println);
            server.inbox.clear();
        }
        System.exit(0);
    }

    /** FML's part: constructs the @Mod classes found beside META-INF/neoforge.mods.toml, then the start steps. */
    public static MinecraftServer boot(Dist dist) throws Exception {
        MinecraftServer server = new MinecraftServer();
        modBus = BusBuilder.builder().build();
        Path root = Path.of(Main.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, Main.class.getClassLoader());
                if (type.isAnnotationPresent(Mod.class)) {
                    type.getConstructor(IEventBus.class, ModContainer.class, Dist.class)
                            .newInstance(modBus, new ModContainer(type.getAnnotation(Mod.class).value()), dist);
                }
            }
        }
        modBus.post(new RegisterEvent());
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }

    /** The game's part for one console line; what it prints goes to the server's inbox. */
    public static void run(MinecraftServer server, String line) {
        String[] w = line.trim().split(" +");
        ServerLevel level = server.overworld();
        switch (w[0]) {
            case "op" -> server.getPlayerList().op(player(server, w[1]));
            case "join" -> player(server, w[1]);
            case "leave" -> server.getPlayerList().remove(player(server, w[1]));
            case "say" -> {
                String text = line.trim().split(" +", 3)[2];
                if (text.startsWith("/")) player(server, w[1]).connection.handleChatCommand(text.substring(1));
                else player(server, w[1]).connection.handleChat(text);
            }
            case "console" -> server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line.trim().substring(8));
            case "tick" -> {
                // Each tick runs at once with hasTimeLeft always true, while the real server paces
                // ticks at twenty per second.
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) server.tickServer(() -> true);
            }
            case "tp" -> {
                ServerPlayer player = player(server, w[1]);
                player.teleportTo(player.level(), d(w[2]), d(w[3]), d(w[4]), Set.of(),
                        w.length > 6 ? (float) d(w[5]) : player.getYRot(), w.length > 6 ? (float) d(w[6]) : player.getXRot(), true);
            }
            case "place" -> {
                BlockState state = new Block(ResourceLocation.parse(w[2])).defaultBlockState();
                if (!post(server, new BlockEvent.EntityPlaceEvent(level, pos(w, 3), state, player(server, w[1])))) {
                    level.setBlockAndUpdate(pos(w, 3), state);
                }
            }
            case "break" -> {
                BlockState state = new Block(ResourceLocation.parse(w[2])).defaultBlockState();
                if (!post(server, new BlockEvent.BreakEvent(level, pos(w, 3), state, player(server, w[1])))) {
                    level.removeBlock(pos(w, 3), false);
                    level.addFreshEntity(new ItemEntity(level, d(w[3]), d(w[4]), d(w[5]), new ItemStack(new Item(state.toString()))));
                }
            }
            case "kill" -> player(server, w[2]).hurt(level.damageSources().playerAttack(player(server, w[1])), Float.MAX_VALUE);
            case "pet" -> {
                Wolf wolf = EntityType.WOLF.create(level, EntitySpawnReason.COMMAND);
                wolf.tame(player(server, w[1]));
                level.addFreshEntity(wolf);
                wolf.hurt(w.length > 2 ? level.damageSources().playerAttack(player(server, w[2])) : level.damageSources().generic(), Float.MAX_VALUE);
            }
            case "tnt" -> level.explode(new PrimedTnt(level, d(w[1]), d(w[2]), d(w[3]), null), d(w[1]), d(w[2]), d(w[3]), 4.0F);
            case "enderman" -> {
                EnderMan enderman = EntityType.ENDERMAN.create(level, EntitySpawnReason.COMMAND);
                enderman.setPos(d(w[1]), d(w[2]), d(w[3]));
                BlockPos below = enderman.blockPosition().below();
                if (level.getBlockState(below) == null) {
                    level.setBlockAndUpdate(below, new Block(ResourceLocation.parse("grass_block")).defaultBlockState());
                }
                level.addFreshEntity(enderman);
                server.inbox.add("enderman at " + enderman.blockPosition() + " over " + level.getBlockState(below));
            }
            case "hurt" -> {
                player(server, w[1]).hurt(level.damageSources().generic(), Float.parseFloat(w[2]));
                server.inbox.add(w[1] + " health " + player(server, w[1]).getHealth());
            }
            case "use" -> {
                ServerPlayer player = player(server, w[1]);
                int i = w[2].equals("sneak") ? 3 : 2;
                player.setShiftKeyDown(i == 3);
                player.getInventory().setSelectedItem(new ItemStack(item(w[i + 1]), Integer.parseInt(w[i])));
                post(server, w.length > i + 4 ? new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos(w, i + 2))
                        : new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
                ItemStack held = player.getInventory().getSelectedItem();
                server.inbox.add(w[1] + " holds " + held + (player.getCooldowns().isOnCooldown(held) ? " (cooling down)" : ""));
            }
            case "entities" -> {
                for (ServerLevel each : server.getAllLevels()) {
                    if (w.length > 1 && !each.dimension().location().getPath().equals(w[1])) continue;
                    server.inbox.add(each.dimension().location() + ":");
                    each.getAllEntities().forEach(e -> server.inbox.add("  " + e));
                }
            }
            default -> server.inbox.add("? unknown line: " + line);
        }
    }

    /** A player who is not online joins at 0.5 64 0.5. */
    private static ServerPlayer player(MinecraftServer server, String name) {
        ServerPlayer player = server.getPlayerList().getPlayerByName(name);
        if (player == null) {
            player = new ServerPlayer(server, server.overworld(), name);
            player.setPos(0.5, 64, 0.5);
            server.getPlayerList().placeNewPlayer(player);
        }
        return player;
    }

    /** Posts an event on the game bus; true when it was canceled. */
    private static boolean post(MinecraftServer server, Event event) {
        boolean canceled = NeoForge.EVENT_BUS.post(event) instanceof ICancellableEvent c && c.isCanceled();
        server.inbox.add(event.getClass().getSimpleName() + (canceled ? " canceled" : " went through"));
        return canceled;
    }

    private static Item item(String id) {
        try {
            return (Item) Items.class.getField(id.replace("minecraft:", "").toUpperCase()).get(null);
        } catch (ReflectiveOperationException e) {
            return new Item(id);
        }
    }

    private static BlockPos pos(String[] w, int i) {
        return BlockPos.containing(d(w[i]), d(w[i + 1]), d(w[i + 2]));
    }

    private static double d(String number) {
        return Double.parseDouble(number);
    }
}
