// Stand-in for Forge's BrewingRecipe: an input and an ingredient that brew one output.
package net.minecraftforge.common.brewing;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class BrewingRecipe {
    private final Ingredient input;
    private final Ingredient ingredient;
    private final ItemStack output;

    public BrewingRecipe(Ingredient input, Ingredient ingredient, ItemStack output) {
        this.input = input;
        this.ingredient = ingredient;
        this.output = output;
    }

    /** The output for these two stacks, or an empty stack when either does not match. */
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        return this.input.test(input) && this.ingredient.test(ingredient) ? output.copy() : ItemStack.EMPTY;
    }
}
