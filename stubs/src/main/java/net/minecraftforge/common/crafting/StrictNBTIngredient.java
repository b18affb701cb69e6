// Stand-in for Forge's StrictNBTIngredient: the same item with an equal tag only.
package net.minecraftforge.common.crafting;

import java.util.Objects;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class StrictNBTIngredient extends Ingredient {
    private final ItemStack stack;

    private StrictNBTIngredient(ItemStack stack) {
        super(stack.getItem());
        this.stack = stack;
    }

    public static StrictNBTIngredient of(ItemStack stack) { return new StrictNBTIngredient(stack.copy()); }

    @Override
    public boolean test(ItemStack other) {
        // Compares raw tags with equals, unlike Forge, which checks damage values and share tags.
        return other != null && other.m_150930_(stack.getItem()) && Objects.equals(stack.getTag(), other.getTag());
    }
}
