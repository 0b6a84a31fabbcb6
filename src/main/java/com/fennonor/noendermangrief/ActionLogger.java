/*
 * Thin static wrapper around a Log4j logger named EnderGrief that prefixes each message with
 * "[EnderGrief]" at info, warn or error level; ActionFileLogger calls log when file logging is
 * off.
 */
package com.fennonor.noendermangrief;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ActionLogger {

    private static final Logger LOGGER =
            LogManager.getLogger("EnderGrief");

    /**
     * General info log
     */
    public static void log(String message) {
        LOGGER.info("[EnderGrief] {}", message);
    }

    /**
     * Warning log
     */
    public static void logWarn(String message) {
        LOGGER.warn("[EnderGrief] {}", message);
    }

    /**
     * Error log
     */
    public static void logError(String message, Throwable t) {
        // The message is concatenated because the Throwable argument takes the place of a
        // parameter and is printed with its stack trace.
        LOGGER.error("[EnderGrief] " + message, t);
    }
}
