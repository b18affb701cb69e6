// Stand-in for Minecraft's PotionUtils: the potion a stack's tag names.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    /** setPotion: writes the potion's id into the stack's "Potion" tag. */
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        stack.getOrCreateTag().putString("Potion", "minecraft:" + potion.name());
        return stack;
    }
}
