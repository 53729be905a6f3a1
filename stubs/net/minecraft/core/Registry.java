// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A plain name-to-value registry, as the data-driven registries (damage types) are read. */
public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public void register(ResourceKey<T> entryKey, T value) {
        entries.put(entryKey.location(), new Holder.Reference<>(entryKey, value));
    }

    public T get(ResourceLocation location) {
        Holder.Reference<T> ref = entries.get(location);
        return ref == null ? null : ref.get();
    }

    public Holder.Reference<T> m_246971_(ResourceKey<T> entryKey) {
        Holder.Reference<T> ref = entries.get(entryKey.location());
        if (ref == null) throw new IllegalStateException("Missing key in " + key.location() + ": " + entryKey.location());
        return ref;
    }
}
