// Stand-in for Forge's BrewingRecipeRegistry: the recipes a brewing stand looks up.
package net.minecraftforge.common.brewing;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class BrewingRecipeRegistry {
    private static final List<BrewingRecipe> recipes = new ArrayList<>();

    public static boolean addRecipe(BrewingRecipe recipe) { return recipes.add(recipe); }

    /** Host part: what a brewing stand makes of this bottle and ingredient; empty when nothing. */
    public static ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        for (BrewingRecipe recipe : recipes) {
            ItemStack output = recipe.getOutput(input, ingredient);
            if (!output.isEmpty()) return output;
        }
        return ItemStack.EMPTY;
    }
}
