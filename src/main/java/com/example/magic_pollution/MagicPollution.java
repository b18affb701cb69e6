/*
 * Mod entry point: Forge builds this class, which passes the one mod event bus to each of the five
 * registries and then registers the common config spec. This makes the mod's blocks, items, block
 * entities, entities, creative tabs and ModCommonConfig values available to the rest of the mod.
 */
package com.example.magic_pollution;

import com.example.magic_pollution.config.ModCommonConfig;
import com.example.magic_pollution.registry.ModBlockEntities;
import com.example.magic_pollution.registry.ModBlocks;
import com.example.magic_pollution.registry.ModCreativeModeTabs;
import com.example.magic_pollution.registry.ModEntities;
import com.example.magic_pollution.registry.ModItems;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start: Forge constructs this class, which hands the registers the mod bus and
 * registers the common config.
 */
@Mod("magic_pollution")
public class MagicPollution {
    public MagicPollution() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModEntities.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);

        // The COMMON type gives a single config that both client and server read, which is where
        // the ModCommonConfig values come from.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ModCommonConfig.SPEC);
    }
}
