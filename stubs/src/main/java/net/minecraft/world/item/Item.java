// Stand-in for Minecraft's Item: a kind of item and its use and tooltip hooks.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize;

    /**
     * Reads only the stack size; Minecraft's also takes durability, rarity and food.
     */
    public Item(Properties properties) { this.maxStackSize = properties.maxStackSize; }

    @Override
    public Item asItem() { return this; }

    public int getMaxStackSize() { return maxStackSize; }

    /** use: the base passes. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Minecraft's also starts eating for a food item; this stub has no food, so it passes.
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    /** appendHoverText: the base adds nothing. */
    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {
    }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.minecraft.unknown" : "item." + id.toLanguageKey();
    }

    public static class Properties {
        int maxStackSize = 64;

        /** stacksTo */
        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
