/*
 * Builds one NeoForge config spec in a static initializer and exposes each value as a public
 * constant that other code reads with get(). The keys are split into two sections: "general" holds
 * three booleans, all defaulting to true, and "discord" holds two URL strings that default to
 * empty. Every value is defined before build, so all five fields are bound to SPEC.
 */
package com.fennonor.noendermangrief;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {

    /**
     * Assigned last, after each push has been matched by a pop.
     */
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue DISABLE_ENDERMAN_GRIEF;
    public static final ModConfigSpec.BooleanValue ENABLE_ACTION_LOGGING;
    public static final ModConfigSpec.BooleanValue LOG_TO_FILE;
    public static final ModConfigSpec.ConfigValue<String> DISCORD_WEBHOOK_URL;
    public static final ModConfigSpec.ConfigValue<String> DISCORD_STAFF_WEBHOOK_URL;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Keys defined between push and pop are nested under the section name, for example
        // general.disableEndermanGrief; a missing pop would nest the next section inside this one.
        builder.push("general");

        DISABLE_ENDERMAN_GRIEF = builder
                .comment("If true, Endermen cannot pick up or place blocks")
                .define("disableEndermanGrief", true);
        ENABLE_ACTION_LOGGING = builder
                .comment("Enable staff/admin action logging")
                .define("enableActionLogging", true);
        LOG_TO_FILE = builder
                .comment("Write action logs to a file instead of console only")
                .define("logToFile", true);

        builder.pop();

        // The webhook URLs live under "discord". Empty sends nothing.
        builder.push("discord");

        DISCORD_WEBHOOK_URL = builder
                .comment("Discord webhook URL for public embeds (joins and leaves)")
                .define("discordWebhookUrl", "");
        DISCORD_STAFF_WEBHOOK_URL = builder
                .comment("Discord webhook URL for staff embeds (staff chat, admin commands, jail)")
                .define("discordStaffWebhookUrl", "");

        builder.pop();

        SPEC = builder.build();
    }
}
