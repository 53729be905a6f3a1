// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraftforge.registries;

import java.util.*;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Names to values in registration order; a name or a value is taken only once. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    @Override
    public void register(ResourceLocation name, V value) {
        Objects.requireNonNull(value, name.toString());
        if (byName.containsKey(name) || byValue.containsKey(value))
            throw new IllegalArgumentException("Duplicate registration of " + name + " in " + key.location());
        byName.put(name, value);
        byValue.put(value, name);
    }

    @Override
    public @Nullable ResourceLocation getKey(V value) { return byValue.get(value); }

    /**
     * A name that is not registered gives null even in a registry with a default entry, where
     * Forge's ForgeRegistry returns that default, such as air for items.
     */
    @Override
    public @Nullable V getValue(ResourceLocation name) { return byName.get(name); }

    @Override
    public boolean containsKey(ResourceLocation name) { return byName.containsKey(name); }

    @Override
    public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(byName.keySet()); }

    @Override
    public Collection<V> getValues() { return Collections.unmodifiableCollection(byName.values()); }

    @Override
    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Set<Map.Entry<ResourceKey<V>, V>> entries = new LinkedHashSet<>();
        byName.forEach((name, value) -> entries.add(Map.entry(ResourceKey.m_135785_(key, name), value)));
        return entries;
    }
}
