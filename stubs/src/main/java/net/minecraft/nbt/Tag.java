// Stand-in for Minecraft's NBT Tag: a value a CompoundTag or ListTag holds.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_COMPOUND = 10;

    byte getId();

    Tag copy();
}
