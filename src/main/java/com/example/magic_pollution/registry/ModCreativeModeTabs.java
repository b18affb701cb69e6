/*
 * Registers one creative tab whose icon is the magic pollution core block and whose contents list
 * every item from ModItems, all sixteen, each once.
 */
package com.example.magic_pollution.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "magic_pollution");

    /**
     * The icon and contents lambdas call .get() on ModBlocks and ModItems, so they work only after
     * those registers have run; the title is given as the key creativetab.magic_pollution_tab.
     */
    public static final RegistryObject<CreativeModeTab> MAGIC_POLLUTION_TAB = CREATIVE_MODE_TABS.register("magic_pollution_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModBlocks.MAGIC_POLLUTION_CORE.get()))
                    .m_257941_(Component.m_237115_("creativetab.magic_pollution_tab"))
                    .m_257501_((parameters, output) -> {
                        // Entries appear in the order of these calls. The six block items come
                        // first, then PURIFIED_CORE, which here precedes PURIFICATION_LOGIC unlike
                        // the declaration order in ModItems, and the two heart items come last. A
                        // new item added to ModItems shows up here only if a matching call is
                        // added.
                        output.m_246326_(ModItems.MAGIC_POLLUTION_CORE.get());
                        output.m_246326_(ModItems.POLLUTED_COBBLESTONE.get());
                        output.m_246326_(ModItems.PURIFICATION_BLOCK.get());
                        output.m_246326_(ModItems.GUARDIAN_BLOCK.get());
                        output.m_246326_(ModItems.PURIFIED_CORE_BLOCK.get());
                        output.m_246326_(ModItems.MANAGER_BLOCK.get());
                        output.m_246326_(ModItems.PURIFIED_CORE.get());
                        output.m_246326_(ModItems.PURIFICATION_LOGIC.get());
                        output.m_246326_(ModItems.PURE_RESIDUE.get());
                        output.m_246326_(ModItems.POLLUTED_FRAGMENT.get());
                        output.m_246326_(ModItems.PURIFICATION_CRYSTAL.get());
                        output.m_246326_(ModItems.PURIFICATION_FRAGMENT.get());
                        output.m_246326_(ModItems.PURIFICATION_POTION.get());
                        output.m_246326_(ModItems.OBSIDIAN_STAFF.get());
                        output.m_246326_(ModItems.HEART_SHARD.get());     // 「砕けた心臓殻」
                        output.m_246326_(ModItems.HEART_CHUNK.get());     // 「不滅の心臓」
                    })
                    .m_257652_());

    /**
     * Like the other registers, this one only takes effect once attached to the mod event bus.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
