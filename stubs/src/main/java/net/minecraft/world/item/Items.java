// Stand-in for Minecraft's Items: only the ones this mod names.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42589_ = new Item(new Item.Properties().m_41487_(1));   // potion
    public static final Item f_42393_ = new Item(new Item.Properties().m_41487_(1));
    public static final Item f_42791_ = new Item(new Item.Properties());
}
