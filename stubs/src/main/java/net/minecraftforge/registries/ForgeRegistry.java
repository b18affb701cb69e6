// Stand-in for Forge's registry: values by id, and a value's id back.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new LinkedHashMap<>();

    ForgeRegistry(String name) { this.key = ResourceKey.createRegistryKey(new ResourceLocation(name)); }

    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    public void register(ResourceLocation id, V value) {
        values.put(id, value);
        ids.put(value, id);
    }

    public V getValue(ResourceLocation id) { return values.get(id); }

    public ResourceLocation getKey(V value) { return ids.get(value); }

    /** Every id in the order it was registered. */
    public Iterable<ResourceLocation> getKeys() { return values.keySet(); }
}
