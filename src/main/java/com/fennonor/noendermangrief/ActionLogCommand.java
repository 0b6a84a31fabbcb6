/*
 * Registers the operator command /eglogs, which reads the files written by ActionFileLogger back
 * into chat. run resolves the type to a folder and lists its files newest first. It keeps only the
 * newest file unless the session argument is "all", filters lines by a player-name substring and
 * shows one page of ten. Entries get the player name highlighted, and those with "(x, y, z)"
 * coordinates as ActionLogEvents writes them become clickable teleports. Prev and Next links
 * re-run the command through buildCommand, whose argument order must match the tree built in
 * register.
 */
package com.fennonor.noendermangrief;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ActionLogCommand {

    /**
     * Entries per page; also the divisor for the page count and the step for the offset into the
     * entry list.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Blank lines sent first so earlier chat scrolls out of view before a page is shown.
     */
    private static final int CLEAR_LINES = 14;

    /* ========================= REGISTER ========================= */

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        // eglogs <type> [player] [page] [session]; the player "-" is no filter
        dispatcher.register(
                Commands.literal("eglogs")
                        .requires(src -> src.hasPermission(2))

                        .then(Commands.argument("type", StringArgumentType.word())
                                .suggests(ActionLogCommand::suggestLogTypes)
                                .executes(ctx ->
                                        run(ctx.getSource(), getType(ctx), null, 1, true))

                                .then(Commands.argument("player", StringArgumentType.word())
                                        .suggests(ActionLogCommand::suggestPlayers)
                                        .executes(ctx ->
                                                run(ctx.getSource(), getType(ctx), getPlayer(ctx), 1, true))

                                        .then(Commands.argument("page", IntegerArgumentType.integer(1))
                                                .executes(ctx ->
                                                        run(
                                                                ctx.getSource(),
                                                                getType(ctx),
                                                                getPlayer(ctx),
                                                                IntegerArgumentType.getInteger(ctx, "page"),
                                                                true
                                                        ))

                                                .then(Commands.argument("session", StringArgumentType.word())
                                                        .suggests((c, b) -> {
                                                            // Only "all" changes behaviour; any other word,
                                                            // "latest" included, keeps the newest-file view, as
                                                            // isLatestSession decides.
                                                            b.suggest("latest");
                                                            b.suggest("all");
                                                            return b.buildFuture();
                                                        })
                                                        .executes(ctx ->
                                                                run(
                                                                        ctx.getSource(),
                                                                        getType(ctx),
                                                                        getPlayer(ctx),
                                                                        IntegerArgumentType.getInteger(ctx, "page"),
                                                                        isLatestSession(ctx)
                                                                ))))))
        );
    }

    /* ========================= CORE ========================= */

    private static int run(
            CommandSourceStack source,
            String type,
            String player,
            int page,
            boolean latestOnly
    ) {

        ActionFileLogger.LogType logType;
        try {
            // The type text is case-insensitive, so "Blocks" becomes BLOCKS; valueOf throws for
            // any name not in LogType, which becomes a chat error with result 0.
            logType = ActionFileLogger.LogType.valueOf(type.toUpperCase());
        } catch (Exception e) {
            source.sendFailure(
                    Component.literal("Unknown log type. Use /eglogs <type>")
                            .withStyle(ChatFormatting.RED)
            );
            return 0;
        }

        // getLogFolder creates the folder if needed, so a type with no logs yet gives an empty
        // listing rather than an IOException.
        Path folder = ActionFileLogger.getLogFolder(logType);

        List<Path> files;
        try (Stream<Path> listed = Files.list(folder)) {
            // File names share a prefix and differ only by the yyyy-MM-dd_HH-mm-ss stamp, so
            // reverse name order puts the newest session first; on the same day a stamp ending
            // 12-00-00 sorts before one ending 09-30-00.
            files = listed
                    .filter(Files::isRegularFile)
                    .sorted(Comparator.<Path>reverseOrder())
                    .collect(Collectors.toList());
        } catch (IOException e) {
            source.sendFailure(Component.literal("Failed to read logs."));
            return 0;
        }

        // With no files the list stays empty, and the command ends by reporting no matching
        // entries.
        if (latestOnly && !files.isEmpty()) {
            files = List.of(files.get(0));
        }

        List<String> entries = new ArrayList<>();

        for (Path file : files) {
            try {
                // Files are read whole in newest-first order, so entries keep that order across
                // files; an unreadable file is skipped rather than stopping the listing.
                for (String line : Files.readAllLines(file)) {
                    // Matching is a case-sensitive substring test over the whole line, so a name
                    // also matches inside longer names or inside logged command text.
                    if (player != null && !line.contains(player)) continue;
                    entries.add(line);
                }
            } catch (IOException ignored) {}
        }

        if (entries.isEmpty()) {
            source.sendSuccess(
                    () -> Component.literal("No matching log entries.")
                            .withStyle(ChatFormatting.GRAY),
                    false
            );
            return 1;
        }

        // 23 entries give ceil(2.3) = 3 pages, and a requested page 5 is lowered to 3.
        int maxPage = Math.max(1, (int) Math.ceil(entries.size() / (double) PAGE_SIZE));
        page = Math.min(page, maxPage);

        // page was reassigned, so the lambdas below need an effectively final copy.
        int pageFinal = page;

        /* CLEAR CHAT */
        for (int i = 0; i < CLEAR_LINES; i++) {
            source.sendSuccess(() -> Component.literal(" "), false);
        }

        /* HEADER */
        source.sendSuccess(() ->
                Component.literal("────────── EnderGrief Logs ──────────")
                        .withStyle(ChatFormatting.DARK_GRAY), false);

        source.sendSuccess(() ->
                Component.literal("📘 ")
                        .append(Component.literal("[" + logType.name().toLowerCase() + "] ")
                                .withStyle(colorFor(logType)))
                        .append(Component.literal("Page " + pageFinal + "/" + maxPage)
                                .withStyle(ChatFormatting.GRAY)), false);

        // For page 3 of 23 entries, from = 20 and to = min(30, 23) = 23, so the last page shows
        // three lines.
        int from = (pageFinal - 1) * PAGE_SIZE;
        int to = Math.min(from + PAGE_SIZE, entries.size());

        for (int i = from; i < to; i++) {
            // A fresh variable on each iteration gives the lambda an effectively final value.
            String line = entries.get(i);
            source.sendSuccess(() ->
                    Component.literal("• ").withStyle(ChatFormatting.DARK_GRAY)
                            .append(highlightPlayer(line, player)), false);
        }

        /* NAVIGATION */
        MutableComponent nav = Component.empty();

        // Prev and Next appear only when such a page exists; each click re-runs the full command
        // with the same type, filter and session, and only the page changes.
        if (pageFinal > 1) {
            nav.append(Component.literal("◀ Prev ")
                    .withStyle(style -> style
                            .withColor(ChatFormatting.YELLOW)
                            .withClickEvent(new ClickEvent.RunCommand(
                                    buildCommand(type, player, pageFinal - 1, latestOnly)
                            ))));
        }

        if (pageFinal < maxPage) {
            nav.append(Component.literal(" Next ▶")
                    .withStyle(style -> style
                            .withColor(ChatFormatting.YELLOW)
                            .withClickEvent(new ClickEvent.RunCommand(
                                    buildCommand(type, player, pageFinal + 1, latestOnly)
                            ))));
        }

        // With a single page neither link is added, the text stays empty and no navigation line is
        // sent.
        if (!nav.getString().isEmpty()) {
            source.sendSuccess(() -> nav, false);
        }

        return 1;
    }

    /* ========================= SUGGESTIONS ========================= */

    private static CompletableFuture<Suggestions> suggestLogTypes(
            CommandContext<CommandSourceStack> ctx,
            SuggestionsBuilder builder
    ) {
        // Suggests lowercase names; run upper-cases them again before valueOf.
        for (ActionFileLogger.LogType t : ActionFileLogger.LogType.values()) {
            builder.suggest(t.name().toLowerCase());
        }
        return builder.buildFuture();
    }

    /* ========================= HELPERS ========================= */

    private static Component highlightPlayer(String line, String player) {
        if (player != null && line.contains(player)) {
            // Splits at the first occurrence only. Limit 2 keeps the rest intact, and parts[1]
            // exists even when the name ends the line. The name is taken literally.
            String[] parts = line.split(Pattern.quote(player), 2);
            // Only the text after the name goes through parseCoords, so the teleport click sits on
            // that part, not on the prefix or the name.
            return Component.literal(parts[0])
                    .append(Component.literal(player)
                            .withStyle(ChatFormatting.AQUA))
                    .append(parseCoords(parts[1]));
        }
        return parseCoords(line);
    }

    private static CompletableFuture<Suggestions> suggestPlayers(
            CommandContext<CommandSourceStack> ctx,
            SuggestionsBuilder builder
    ) {
        MinecraftServer server = ctx.getSource().getServer();
        // Only players online at that moment are suggested; any word is still accepted, including
        // offline names and "-".
        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
            builder.suggest(p.getName().getString());
        }
        return builder.buildFuture();
    }

    private static Component parseCoords(String line) {
        // Takes everything from the first "(": "JOIN: Alex at (10, 64, -5)" gives "(10, 64, -5)",
        // which is stripped to "10, 64, -5" and split into three integers; the "[HH:mm:ss]" prefix
        // uses square brackets and is not touched.
        int idx = line.indexOf("(");
        if (idx == -1) return Component.literal(line);

        String coords = line.substring(idx)
                .replace("(", "")
                .replace(")", "");

        String[] parts = coords.split(", ");
        // Lines with other bracketed text, such as a pet line "(Wolf) died (cause: ...)", don't
        // give exactly three parts and stay plain text.
        if (parts.length != 3) return Component.literal(line);

        int x, y, z;
        try {
            x = Integer.parseInt(parts[0]);
            y = Integer.parseInt(parts[1]);
            z = Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            return Component.literal(line);
        }

        // @s targets whoever clicks; the whole line, not only the coordinates, carries the click
        // event.
        String tpCmd = "/tp @s " + x + " " + y + " " + z;

        return Component.literal(line)
                .withStyle(style ->
                        style.withClickEvent(
                                new ClickEvent.RunCommand(tpCmd)
                        ));
    }

    /**
     * page is always written, because the session argument only exists after it, and the player
     * before it, as "-" when there is none. "latest" is the default, so only "all" is appended.
     */
    private static String buildCommand(String type, String player, int page, boolean latest) {
        String cmd = "/eglogs " + type;
        cmd += " " + (player != null ? player : "-");
        cmd += " " + page;
        if (!latest) cmd += " all";
        return cmd;
    }

    private static String getType(CommandContext<CommandSourceStack> ctx) {
        return StringArgumentType.getString(ctx, "type");
    }

    private static String getPlayer(CommandContext<CommandSourceStack> ctx) {
        String player = StringArgumentType.getString(ctx, "player");
        // The placeholder "-" lets a page or session be given without a name filter, and
        // buildCommand writes it for a null player.
        return player.equals("-") ? null : player;
    }

    private static boolean isLatestSession(CommandContext<CommandSourceStack> ctx) {
        // Any word except "all", in any case, selects the newest file only.
        return !"all".equalsIgnoreCase(StringArgumentType.getString(ctx, "session"));
    }

    private static ChatFormatting colorFor(ActionFileLogger.LogType type) {
        // The switch expression has no default, so each LogType constant needs a case here or it
        // stops compiling.
        return switch (type) {
            case SYSTEM -> ChatFormatting.GOLD;
            case JOINS -> ChatFormatting.AQUA;
            case BLOCKS -> ChatFormatting.GREEN;
            case COMMANDS -> ChatFormatting.YELLOW;
            case PETS -> ChatFormatting.LIGHT_PURPLE;
            case EXPLOSIONS -> ChatFormatting.RED;
            case FIRE -> ChatFormatting.DARK_RED;
            case COMBAT -> ChatFormatting.DARK_PURPLE;
        };
    }
}
