// Stand-in for Minecraft's CompoundTag: named values; an absent key reads as 0, false or empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte getId() { return TAG_COMPOUND; }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.copy() : v));
        return copy;
    }

    public void m_128365_(String key, Tag tag) { values.put(key, tag); }

    public void m_128347_(String key, double value) { values.put(key, value); }

    public void m_128356_(String key, long value) { values.put(key, value); }

    public void m_128379_(String key, boolean value) { values.put(key, value); }

    public void m_128405_(String key, int value) { values.put(key, value); }

    public void putString(String key, String value) { values.put(key, value); }

    /** getList: the list under key when its elements have this type, else an empty list. */
    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == type) ? l : new ListTag();
    }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    /**
     * A value stored as another number type reads as 0 here, and m_128471_ is true only for a
     * stored Boolean, unlike Minecraft, whose number and boolean getters convert any numeric tag.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer v ? v : 0; }

    public long m_128454_(String key) { return values.get(key) instanceof Long v ? v : 0L; }

    public double m_128459_(String key) { return values.get(key) instanceof Double v ? v : 0.0; }

    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag v ? v : new CompoundTag(); }

    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean v && v; }

    public String getString(String key) { return values.get(key) instanceof String v ? v : ""; }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag t && t.values.equals(values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    @Override
    public String toString() { return values.toString(); }
}
