// Stand-in for Minecraft's ItemStack: an item, a count, a tag, a name and enchantments.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;
    /**
     * Kept apart from the tag, unlike Minecraft, which stores the custom name and enchantments
     * inside it.
     */
    private Component hoverName;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public Item getItem() { return item; }

    public int getCount() { return count; }

    public boolean isEmpty() { return item == null || count <= 0; }

    /** is */
    public boolean m_150930_(Item other) { return !isEmpty() && item == other; }

    /** shrink */
    public void m_41774_(int amount) { count -= amount; }

    public CompoundTag getTag() { return tag; }

    public CompoundTag getOrCreateTag() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** setHoverName */
    public ItemStack m_41714_(Component name) {
        this.hoverName = name;
        return this;
    }

    /** The custom name, else the item's name. */
    public Component getHoverName() {
        return hoverName != null ? hoverName : Component.m_237115_(item == null ? "block.minecraft.air" : item.getDescriptionId());
    }

    /** enchant */
    public void m_41663_(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }

    public Map<Enchantment, Integer> getEnchantments() { return enchantments; }

    public ItemStack copy() {
        // An empty stack copies into a new stack here; Minecraft's copy gives back EMPTY.
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        copy.hoverName = hoverName;
        copy.enchantments.putAll(enchantments);
        return copy;
    }
}
