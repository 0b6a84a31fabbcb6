// Stand-in for NeoForge's DeferredHolder: a registered value, bound by RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    private T value;
    DeferredHolder(ResourceKey<R> key) { this.key = key; }
    /**
     * NeoForge instead looks the value up in its registry.
     */
    void bind(T value) { this.value = value; }

    @Override
    public T get() {
        if (value == null) throw new IllegalStateException("Trying to access unbound value: " + key);
        return value;
    }
}
