/*
 * Registers one brewing recipe during common setup that turns a water-potion bottle plus a
 * purification fragment into the purification potion item.
 */
package com.example.magic_pollution.recipe;

import com.example.magic_pollution.registry.ModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.brewing.BrewingRecipe;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.crafting.StrictNBTIngredient;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "magic_pollution", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModBrewingRecipes {
    @SubscribeEvent
    public static void commonSetup(FMLCommonSetupEvent event) {
        // The registry call runs inside enqueueWork rather than directly in the event handler.
        event.enqueueWork(() -> {
            // 浄化のポーション: 普通のポーション（水）+ 浄化の欠片
            ItemStack waterBottle = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_);
            
            // StrictNBTIngredient matches the bottle together with its potion data, so a bottle
            // without that exact potion tag is not accepted as the base.
            BrewingRecipeRegistry.addRecipe(new BrewingRecipe(
                StrictNBTIngredient.of(waterBottle),
                Ingredient.m_43929_(ModItems.PURIFICATION_FRAGMENT.get()),
                new ItemStack(ModItems.PURIFICATION_POTION.get(), 1)
            ));
        });
    }
}
