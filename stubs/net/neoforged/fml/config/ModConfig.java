// Stand-in for FML's ModConfig: the config types.
package net.neoforged.fml.config;

import java.util.Locale;

public class ModConfig {
    public enum Type {
        COMMON, SERVER;
        public String extension() { return name().toLowerCase(Locale.ROOT); }
    }
}
