// Stand-in for Minecraft's SavedData: world data that is saved to a tag.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;

    /** save: writes this data into tag and returns it. */
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** setDirty */
    public void m_77762_() { dirty = true; }

    public boolean isDirty() { return dirty; }
}
