/*
 * Writes moderation events to per-category log files under the game directory's logs/endergrief
 * folder, with one subfolder per LogType. The first file write goes through init, which creates
 * one timestamped file per type for the session and records it in LOG_FILES. Later log calls
 * append a time-stamped line to that type's file. Config switches can turn logging off entirely,
 * or send lines to the console through ActionLogger instead. getLogFolder exposes the same folder
 * layout to readers such as the log command.
 */
package com.fennonor.noendermangrief;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.EnumMap;
import java.util.Map;

import net.neoforged.fml.loading.FMLPaths;

public class ActionFileLogger {

    /* ========================= LOG TYPES ========================= */

    public enum LogType {
        SYSTEM("system"),
        JOINS("joins"),
        BLOCKS("blocks"),
        COMMANDS("commands"),
        PETS("pets"),
        EXPLOSIONS("explosions"),
        FIRE("fire"),
        COMBAT("combat");

        final String folder;
        LogType(String folder) { this.folder = folder; }
    }

    private static final Path BASE_DIR =
            FMLPaths.GAMEDIR.get().resolve("logs").resolve("endergrief");

    private static final Map<LogType, Path> LOG_FILES =
            new EnumMap<>(LogType.class);

    /**
     * Set once by init and shared by every file of the session, so all types from one run carry
     * the same timestamp.
     */
    private static String sessionTimestamp;

    /* ========================= INIT ========================= */

    public static synchronized void init() {
        // A non-empty map means init already ran, so repeated calls from log return at once;
        // synchronized keeps two first callers from both creating files.
        if (!LOG_FILES.isEmpty()) return;

        // The pattern has no colons and sorts by name in time order, which ActionLogCommand relies
        // on when it lists files newest first.
        sessionTimestamp =
                LocalDateTime.now().format(
                        DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss")
                );

        try {
            for (LogType type : LogType.values()) {

                Path dir = BASE_DIR.resolve(type.folder);
                Files.createDirectories(dir);

                Path file = dir.resolve(
                        type.folder + "-" + sessionTimestamp + ".log"
                );

                // createFile throws if a file of that name already exists, and that IOException
                // becomes the RuntimeException below.
                Files.createFile(file);
                LOG_FILES.put(type, file);

                writeRaw(file, "=== EnderGrief " + type.name() + " Log Started ===");
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to initialize EnderGrief logger", e);
        }
    }

    /* ========================= CORE LOGGING ========================= */

    public static void log(LogType type, String message) {
        if (!Config.ENABLE_ACTION_LOGGING.get()) return;
        // Without logToFile the line goes to the console only, and no file is made.
        if (!Config.LOG_TO_FILE.get()) {
            ActionLogger.log(type.folder + ": " + message);
            return;
        }
        init();

        Path file = LOG_FILES.get(type);
        if (file == null) return;

        // Holds the class lock, the same one init holds, so lines written from different threads
        // don't interleave within a file.
        synchronized (ActionFileLogger.class) {
            writeRaw(file, time() + " " + message);
        }
    }

    public static Path getLogFolder(LogType type) {
        Path folder = BASE_DIR.resolve(type.folder);
        // Creating the folder lets a reader list it even before any line of that type was written;
        // a failure is ignored and the path is returned anyway.
        try { Files.createDirectories(folder); } catch (IOException ignored) {}
        return folder;
    }

    /* ========================= INTERNAL ========================= */

    private static void writeRaw(Path file, String line) {
        // Opens, appends and closes for each line, so no writer stays open between calls; APPEND
        // without CREATE needs the file to exist already, which init provides.
        try (BufferedWriter writer =
                     Files.newBufferedWriter(file, StandardOpenOption.APPEND)) {

            writer.write(line);
            writer.newLine();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String time() {
        return "[" +
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")) +
                "]";
    }
}
