// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Named values kept in a map; nested compounds are copied deeply. */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private <T> T read(String key, Class<T> type, T fallback) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : fallback;
    }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public Set<String> m_128431_() { return values.keySet(); }

    /**
     * Returns the tag just stored; the game's put returns the tag it replaced at that key.
     */
    public Tag m_128365_(String key, Tag tag) {
        values.put(key, tag);
        return tag;
    }

    public void m_128405_(String key, int value) { values.put(key, value); }

    public void m_128350_(String key, float value) { values.put(key, value); }

    public void m_128379_(String key, boolean value) { values.put(key, value); }

    public void m_128359_(String key, String value) { values.put(key, value); }

    public void m_128362_(String key, UUID value) { values.put(key, value); }

    public int m_128451_(String key) { return read(key, Number.class, 0).intValue(); }

    public float m_128457_(String key) { return read(key, Number.class, 0).floatValue(); }

    public boolean m_128471_(String key) { return read(key, Boolean.class, false); }

    public String m_128461_(String key) { return read(key, String.class, ""); }

    /**
     * A missing or non-UUID value gives null here, and hasUUID below checks for a stored UUID; the
     * game keeps a UUID as four ints and its getUUID does not return null.
     */
    public UUID m_128342_(String key) { return read(key, UUID.class, null); }

    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }

    public CompoundTag m_128469_(String key) { return read(key, CompoundTag.class, new CompoundTag()); }

    public void m_128473_(String key) { values.remove(key); }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.m_6426_() : value));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag other && values.equals(other.values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    @Override
    public String toString() { return values.toString(); }
}
