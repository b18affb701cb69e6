// Stand-in for Minecraft's Ingredient: matches stacks of some items.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;

    protected Ingredient(ItemLike... items) { this.items = Arrays.stream(items).map(ItemLike::asItem).toList(); }

    /** of */
    public static Ingredient m_43929_(ItemLike... items) { return new Ingredient(items); }

    /**
     * With no items this gives false, where Minecraft's matches an empty stack.
     */
    @Override
    public boolean test(ItemStack stack) { return stack != null && items.stream().anyMatch(stack::m_150930_); }
}
