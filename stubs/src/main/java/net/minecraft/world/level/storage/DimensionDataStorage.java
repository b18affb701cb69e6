// Stand-in for Minecraft's DimensionDataStorage: SavedData by name, cached, saved and loaded as tags.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new LinkedHashMap<>();
    private final Map<String, CompoundTag> saved;

    /** Host part: a storage that finds the tags of an earlier save. */
    public DimensionDataStorage(Map<String, CompoundTag> saved) { this.saved = new HashMap<>(saved); }

    /** computeIfAbsent: the cached data, else the saved tag loaded, else a new one. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> saved.containsKey(n) ? load.apply(saved.get(n)) : create.get());
    }

    /** Host part: every entry saved, name to tag, as the game writes them to disk. */
    public Map<String, CompoundTag> save() {
        Map<String, CompoundTag> tags = new HashMap<>(saved);
        cache.forEach((name, data) -> tags.put(name, data.m_7176_(new CompoundTag())));
        return tags;
    }
}
