/*
 * Checks what loading the mod leaves behind. One test counts registry entries in the
 * magic_pollution namespace and reads the king's type, name and attributes, the common config spec
 * and the client renderers. Another compares the creative tab with an exact ordered item list and
 * checks each entry has lang text. A third makes sure only the right bottle and ingredient brew
 * the purification potion.
 */
package com.example.magic_pollution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.magic_pollution.config.ModCommonConfig;
import com.example.magic_pollution.entity.KingOfStagnationEntity;
import com.example.magic_pollution.registry.ModBlockEntities;
import com.example.magic_pollution.registry.ModCreativeModeTabs;
import com.example.magic_pollution.registry.ModEntities;
import com.example.magic_pollution.registry.ModItems;

import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class StartTest extends ModTestBase {
    /**
     * Counts only ids in the magic_pollution namespace, since the registries also hold every other
     * namespace's entries.
     */
    private static long ours(ForgeRegistry<?> registry) {
        return StreamSupport.stream(registry.getKeys().spliterator(), false)
                .filter(id -> id.getNamespace().equals("magic_pollution")).count();
    }

    @Test
    void loadingRegistersEverythingTheModDeclares() {
        // The counts are exact, so adding or removing a block, item or block entity type breaks
        // this; the 16 items equal the 16 entries the tab test expects.
        assertEquals(6, ours(ForgeRegistries.BLOCKS));
        assertEquals(16, ours(ForgeRegistries.ITEMS));
        assertEquals(4, ours(ForgeRegistries.BLOCK_ENTITY_TYPES));
        // The lookup by id must give the same object the RegistryObject holds, proving it was
        // registered under that name.
        assertEquals(ModEntities.KING_OF_STAGNATION.get(),
                ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("magic_pollution", "king_of_stagnation")));

        KingOfStagnationEntity king = ModEntities.KING_OF_STAGNATION.get().m_20615_(level);
        // The name must come back as text rather than a translation key, so a lang entry for the
        // king must exist.
        assertEquals("King of Stagnation", king.m_5446_().getString());
        assertEquals(300.0f, king.m_21223_());
        assertEquals(10.0, king.m_21051_(Attributes.f_22281_).getValue());
        assertEquals(10.0, king.m_21051_(Attributes.f_22284_).getValue());

        // The spec must be registered with the loading context, which maps each spec to its type,
        // and as COMMON.
        assertEquals(ModConfig.Type.COMMON, ModLoadingContext.get().getConfigs().get(ModCommonConfig.SPEC));
        // Exactly 13 values, and path element 0 of each must be "Gameplay Settings", so every
        // option sits in that one section.
        assertEquals(13, ModCommonConfig.SPEC.getValues().size());
        assertTrue(ModCommonConfig.SPEC.getValues().stream().allMatch(v -> v.getPath().get(0).equals("Gameplay Settings")));
        assertEquals(64.0, ModCommonConfig.POLLUTION_RADIUS.get());

        assertNotNull(ModLoader.getRenderers().createEntityRenderer(ModEntities.KING_OF_STAGNATION.get()));
        assertNotNull(ModLoader.getRenderers().createBlockEntityRenderer(ModBlockEntities.GUARDIAN_BLOCK_ENTITY.get()));
    }

    @Test
    void creativeTabShowsTheCoreAndEveryItemInOrder() {
        CreativeModeTab tab = ModCreativeModeTabs.MAGIC_POLLUTION_TAB.get();
        assertEquals(ModItems.MAGIC_POLLUTION_CORE.get(), tab.getIconItem().getItem());
        assertEquals("Magic Pollution", tab.getDisplayName().getString());

        List<RegistryObject<?>> expected = List.of(ModItems.MAGIC_POLLUTION_CORE, ModItems.POLLUTED_COBBLESTONE,
                ModItems.PURIFICATION_BLOCK, ModItems.GUARDIAN_BLOCK, ModItems.PURIFIED_CORE_BLOCK, ModItems.MANAGER_BLOCK,
                ModItems.PURIFIED_CORE, ModItems.PURIFICATION_LOGIC, ModItems.PURE_RESIDUE, ModItems.POLLUTED_FRAGMENT,
                ModItems.PURIFICATION_CRYSTAL, ModItems.PURIFICATION_FRAGMENT, ModItems.PURIFICATION_POTION,
                ModItems.OBSIDIAN_STAFF, ModItems.HEART_SHARD, ModItems.HEART_CHUNK);
        // Comparing item lists keeps order, so a missing, extra or moved entry fails.
        List<ItemStack> shown = tab.getDisplayItems();
        assertEquals(expected.stream().map(RegistryObject::get).toList(), shown.stream().map(ItemStack::getItem).toList());
        for (ItemStack stack : shown) {
            String name = stack.getHoverName().getString();
            // A name still starting with item. or block. is taken as an untranslated key, meaning
            // a lang entry is missing.
            assertTrue(!name.startsWith("item.") && !name.startsWith("block."), "no name for " + name);
        }
    }

    @Test
    void waterBottleAndPurificationFragmentBrewOnePotion() {
        ItemStack fragment = new ItemStack(ModItems.PURIFICATION_FRAGMENT.get());
        ItemStack water = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_);

        ItemStack brewed = BrewingRecipeRegistry.getOutput(water, fragment);
        assertEquals(ModItems.PURIFICATION_POTION.get(), brewed.getItem());
        assertEquals(1, brewed.getCount());

        // The same item without the potion from m_43549_, one with an awkward potion, and the
        // right bottle with a polluted fragment must each give an empty stack, so both the
        // bottle's potion and the ingredient are checked.
        assertTrue(BrewingRecipeRegistry.getOutput(new ItemStack(Items.f_42589_), fragment).isEmpty());
        ItemStack other = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), new Potion("awkward"));
        assertTrue(BrewingRecipeRegistry.getOutput(other, fragment).isEmpty());
        assertTrue(BrewingRecipeRegistry.getOutput(water, new ItemStack(ModItems.POLLUTED_FRAGMENT.get())).isEmpty());
    }
}
