// Stand-in for FML's IConfigSpec: a spec that takes its values from a config file.
package net.neoforged.fml.config;

import java.nio.file.Path;

public interface IConfigSpec {
    void acceptConfig(Path file);
}
