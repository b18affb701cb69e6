// Stand-in for Forge's DeferredRegister: runs its suppliers when its registry's event comes.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<?>, Supplier<?>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> key, ForgeRegistry<T> registry, String modid) {
        this.key = key;
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(ForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), registry, modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(key, null, modid);
    }

    /**
     * Accepts entries after its registry's event has fired; Forge's DeferredRegister throws then.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put(object, sup);
        return object;
    }

    /**
     * A second call adds a second listener; Forge throws when one register is put on more than one
     * bus.
     */
    public void register(IEventBus bus) { bus.register(this); }

    @SubscribeEvent
    @SuppressWarnings("unchecked")
    public void addEntries(RegisterEvent event) {
        if (!event.getRegistryKey().equals(key)) return;
        entries.forEach((object, sup) -> {
            Object value = sup.get();
            ((RegistryObject<Object>) object).value = value;
            if (registry != null) registry.register(object.getId(), (T) value);
        });
    }
}
