// Stand-in for Minecraft's BlockEntity (with Forge's onLoad and getRenderBoundingBox).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private boolean remove;
    private boolean changed = true;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.immutable();
    }

    public BlockEntityType<?> getType() { return type; }

    public void setLevel(Level level) { this.f_58857_ = level; }

    /** getBlockPos */
    public BlockPos m_58899_() { return f_58858_; }

    /** Forge: called once the block entity is in its level. */
    public void onLoad() {
    }

    /** Forge: the box the renderer must see for this block entity to be drawn. */
    public AABB getRenderBoundingBox() { return new AABB(f_58858_); }

    /** saveAdditional */
    protected void m_183515_(CompoundTag tag) {
    }

    /** load */
    public void m_142466_(CompoundTag tag) {
    }

    /** Host part: the tag the game saves for this block entity. */
    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** setChanged: the next save writes this block entity. A new one starts out changed. */
    public void m_6596_() { changed = true; }

    /** Host part: whether the next save must write this block entity; asking clears it. */
    public boolean takeChanged() {
        boolean was = changed;
        changed = false;
        return was;
    }

    /** setRemoved */
    public void m_7651_() { remove = true; }

    public boolean isRemoved() { return remove; }
}
