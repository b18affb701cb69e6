// Stand-in for Minecraft's CreativeModeTab with Forge's builder(): icon, title and listed items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Supplier<ItemStack> iconGenerator;
    private final Component displayName;
    private final DisplayItemsGenerator displayItemsGenerator;

    private CreativeModeTab(Builder builder) {
        this.iconGenerator = builder.iconGenerator;
        this.displayName = builder.displayName;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    public static Builder builder() { return new Builder(); }

    /**
     * Calls the supplier on every call, where Minecraft's tab keeps the first stack it gets.
     */
    public ItemStack getIconItem() { return iconGenerator.get(); }

    public Component getDisplayName() { return displayName; }

    /** Host part: runs the generator and gives the items it listed, in order. */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        displayItemsGenerator.accept(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
        return items;
    }

    /**
     * Carries nothing, unlike Minecraft's record of feature flags, permission and registry lookup.
     */
    public record ItemDisplayParameters() {}

    @FunctionalInterface
    public interface Output {
        /** accept */
        void m_246326_(ItemLike item);
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
        private Component displayName = Component.m_237113_("");
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {};

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        /** title */
        public Builder m_257941_(Component title) {
            this.displayName = title;
            return this;
        }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}
