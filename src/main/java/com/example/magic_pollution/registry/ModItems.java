/*
 * Declares all sixteen items of the mod in one deferred register: six BlockItems that wrap the
 * ModBlocks entries under the same ids, nine plain Item instances and one HeartChunkItem. Other
 * code reaches them through these fields. ModCreativeModeTabs lists every one, and
 * ModBrewingRecipes uses PURIFICATION_FRAGMENT as the reagent and PURIFICATION_POTION as the
 * result.
 */
package com.example.magic_pollution.registry;

import com.example.magic_pollution.item.HeartChunkItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * PURIFIED_CORE is a plain item with id purified_core, separate from the BlockItem
 * PURIFIED_CORE_BLOCK with id purified_core_block; nothing in this code links the two.
 */
public class ModItems {
    /**
     * Each BlockItem supplier calls the block's .get(), so blocks must be registered before items.
     * The only setting passed is m_41487_: 1 for PURIFICATION_LOGIC, OBSIDIAN_STAFF and
     * HEART_CHUNK, 16 for PURIFICATION_POTION, and none for the rest.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "magic_pollution");

    // 「魔力汚染核」のBlockItem
    public static final RegistryObject<Item> MAGIC_POLLUTION_CORE = ITEMS.register("magic_pollution_core",
            () -> new BlockItem(ModBlocks.MAGIC_POLLUTION_CORE.get(), new Item.Properties()));

    // 「汚染石」のBlockItem
    public static final RegistryObject<Item> POLLUTED_COBBLESTONE = ITEMS.register("polluted_cobblestone",
            () -> new BlockItem(ModBlocks.POLLUTED_COBBLESTONE.get(), new Item.Properties()));

    // 「淀んだ遺物」のBlockItem
    public static final RegistryObject<Item> PURIFICATION_BLOCK = ITEMS.register("purification_block",
            () -> new BlockItem(ModBlocks.PURIFICATION_BLOCK.get(), new Item.Properties()));

    // 「淀んだ守護者」のBlockItem
    public static final RegistryObject<Item> GUARDIAN_BLOCK = ITEMS.register("guardian_block",
            () -> new BlockItem(ModBlocks.GUARDIAN_BLOCK.get(), new Item.Properties()));

    // 「浄化された核」のBlockItem
    public static final RegistryObject<Item> PURIFIED_CORE_BLOCK = ITEMS.register("purified_core_block",
            () -> new BlockItem(ModBlocks.PURIFIED_CORE_BLOCK.get(), new Item.Properties()));

    // 「淀んだ管理塔」のBlockItem
    public static final RegistryObject<Item> MANAGER_BLOCK = ITEMS.register("manager_block",
            () -> new BlockItem(ModBlocks.MANAGER_BLOCK.get(), new Item.Properties()));

    // 「淀んだ記録」
    public static final RegistryObject<Item> PURIFICATION_LOGIC = ITEMS.register("purification_logic",
            () -> new Item(new Item.Properties().m_41487_(1)));

    // 「純化された残滓」
    public static final RegistryObject<Item> PURE_RESIDUE = ITEMS.register("pure_residue",
            () -> new Item(new Item.Properties()));

    // 「汚染の欠片」
    public static final RegistryObject<Item> POLLUTED_FRAGMENT = ITEMS.register("polluted_fragment",
            () -> new Item(new Item.Properties()));

    // 「浄化の結晶」
    public static final RegistryObject<Item> PURIFICATION_CRYSTAL = ITEMS.register("purification_crystal",
            () -> new Item(new Item.Properties()));

    // 「浄化の欠片」
    public static final RegistryObject<Item> PURIFICATION_FRAGMENT = ITEMS.register("purification_fragment",
            () -> new Item(new Item.Properties()));

    // 「浄化された核」
    public static final RegistryObject<Item> PURIFIED_CORE = ITEMS.register("purified_core",
            () -> new Item(new Item.Properties()));

    // 「浄化のポーション」
    public static final RegistryObject<Item> PURIFICATION_POTION = ITEMS.register("purification_potion",
            () -> new Item(new Item.Properties().m_41487_(16)));

    // 「黒曜の杖」
    public static final RegistryObject<Item> OBSIDIAN_STAFF = ITEMS.register("obsidian_staff",
            () -> new Item(new Item.Properties().m_41487_(1)));

    // 「砕けた心臓殻」
    public static final RegistryObject<Item> HEART_SHARD = ITEMS.register("heart_shard",
            () -> new Item(new Item.Properties()));

    // 「不滅の心臓」（HeartChunkItemクラスを使用）
    public static final RegistryObject<HeartChunkItem> HEART_CHUNK = ITEMS.register("heart_chunk",
            () -> new HeartChunkItem(new Item.Properties().m_41487_(1)));

    /**
     * Must be attached to the mod event bus. HEART_CHUNK is typed as
     * RegistryObject<HeartChunkItem>, so its get() yields the subclass directly, while the rest
     * yield Item.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
