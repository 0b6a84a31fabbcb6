/*
 * Builds a Discord webhook body holding one embed with a title, description and integer colour,
 * and posts it as JSON through one shared Java HttpClient. sendEmbed and sendStaffEmbed differ
 * only in which configured URL they read, and both go through send. The outcome is checked in a
 * completion callback, which runs after send has returned. That callback logs either a transport
 * error or any status of 300 or above through ActionLogger.
 */
package com.fennonor.noendermangrief.util;

import com.fennonor.noendermangrief.ActionLogger;
import com.fennonor.noendermangrief.Config;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Posts Discord embeds to the webhook URLs in Config. Sent asynchronously, so the server thread
 * never waits; an empty URL sends nothing, and a failure is logged as a warning.
 */
public class DiscordWebhookSender {

    /**
     * One client serves all sends, since HttpClient is built to be reused across requests.
     */
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    public static void sendEmbed(String title, String description, int color) {
        send(Config.DISCORD_WEBHOOK_URL.get(), title, description, color);
    }

    public static void sendStaffEmbed(String title, String description, int color) {
        send(Config.DISCORD_STAFF_WEBHOOK_URL.get(), title, description, color);
    }

    private static void send(String url, String title, String description, int color) {
        // isBlank also catches a URL made only of spaces, so that case sends nothing and logs
        // nothing.
        if (url == null || url.isBlank()) return;

        JsonObject embed = new JsonObject();
        embed.addProperty("title", title);
        embed.addProperty("description", description);
        embed.addProperty("color", color);
        JsonArray embeds = new JsonArray();
        embeds.add(embed);
        JsonObject body = new JsonObject();
        body.add("embeds", embeds);

        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString()))
                    .build();
            // discarding() drops the response body, because only the status code is checked.
            CLIENT.sendAsync(request, HttpResponse.BodyHandlers.discarding())
                    .whenComplete((response, error) -> {
                        if (error != null) {
                            ActionLogger.logWarn("Discord webhook failed: " + error);
                        } else if (response.statusCode() >= 300) {
                            ActionLogger.logWarn("Discord webhook answered " + response.statusCode());
                        }
                    });
        } catch (IllegalArgumentException e) {
            // URI.create throws IllegalArgumentException on a malformed URL, and newBuilder throws
            // it for a scheme other than http or https. Either way the embed is dropped with this
            // warning.
            ActionLogger.logWarn("Discord webhook URL is not valid: " + url);
        }
    }
}
