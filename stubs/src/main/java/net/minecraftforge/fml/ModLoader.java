// Stand-in for Forge's mod loader (host part): finds mods through META-INF/mods.toml and loads
// them in Forge's order.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.ClasspathFiles;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static boolean loaded;
    private static EntityRenderersEvent.RegisterRenderers renderers;

    /** Loads every mod on the classpath for this side; a second call does nothing. */
    public static synchronized void load(Dist dist) {
        if (loaded) return;
        loaded = true;
        try {
            // Every mod shares this one bus and loading context here; Forge gives each mod its own
            // bus.
            IEventBus modBus = new EventBus();
            List<Class<?>> classes = new ArrayList<>();
            Set<String> modIds = new HashSet<>();
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                try (InputStream in = toml.openStream()) {
                    // Only the [[mods]] tables declare mods; [[dependencies.*]] name other ones.
                    for (String table : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\[\\[")) {
                        Matcher m = MOD_ID.matcher(table);
                        if (table.startsWith("mods]]") && m.find()) modIds.add(m.group(1));
                    }
                }
                for (String f : ClasspathFiles.list(toml, "META-INF/mods.toml")) {
                    if (!f.endsWith(".class") || f.startsWith("META-INF")) continue;
                    classes.add(Class.forName(f.substring(0, f.length() - 6).replace('/', '.'), false, loader));
                }
            }
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod == null) continue;
                if (!modIds.contains(mod.value())) {
                    throw new IllegalStateException("@Mod " + mod.value() + " is not declared in any mods.toml");
                }
                c.getConstructor().newInstance();
            }
            FMLJavaModLoadingContext.set(null);
            for (Class<?> c : classes) {
                // Ignores the subscriber's modid, which Forge uses to pick the mod whose bus gets
                // the class.
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !Arrays.asList(sub.value()).contains(dist)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS.getRegistryKey()));
            modBus.post(new RegisterEvent(ForgeRegistries.ITEMS.getRegistryKey()));
            modBus.post(new RegisterEvent(ForgeRegistries.BLOCK_ENTITY_TYPES.getRegistryKey()));
            modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES.getRegistryKey()));
            modBus.post(new RegisterEvent(Registries.f_279569_));
            modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
            ModLoadingContext.get().getConfigs().keySet().forEach(ForgeConfigSpec::load);
            FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
            modBus.post(setup);
            setup.runQueuedWork();
            if (dist == Dist.CLIENT) {
                renderers = new EntityRenderersEvent.RegisterRenderers();
                modBus.post(renderers);
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    /** The renderers the mods registered on a client load; null on a server. */
    public static EntityRenderersEvent.RegisterRenderers getRenderers() { return renderers; }
}
