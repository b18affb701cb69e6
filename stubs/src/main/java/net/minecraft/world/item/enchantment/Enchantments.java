// Stand-in for Minecraft's Enchantments: only the ones this mod gives.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44977_ = new Enchantment("sharpness");
    public static final Enchantment f_44982_ = new Enchantment("looting");
}
