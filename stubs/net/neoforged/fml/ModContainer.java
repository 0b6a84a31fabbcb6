// Stand-in for FML's ModContainer: a registered config is read from config/<modid>-<type>.toml.
package net.neoforged.fml;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLPaths;

public class ModContainer {
    private final String modId;
    public ModContainer(String modId) { this.modId = modId; }
    public void registerConfig(ModConfig.Type type, IConfigSpec configSpec) { configSpec.acceptConfig(FMLPaths.CONFIGDIR.get().resolve(modId + "-" + type.extension() + ".toml")); }
}
