// Stand-in for Minecraft's Entity: type, level, position, name and tick count; no physics.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    public int f_19797_;
    private double x, y, z;
    /** Host part: the position at the start of the last tick. */
    public double xo, zo;
    private Component customName;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }

    /** level */
    public Level m_9236_() { return level; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    /** blockPosition */
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** spawnAtLocation: an item entity with this stack here. */
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(item);
        return item;
    }

    /** spawnAtLocation of one item */
    public ItemEntity m_19998_(ItemLike item) { return m_19983_(new ItemStack(item)); }

    /** getDisplayName: the custom name, else the type's name. */
    public Component m_5446_() { return customName != null ? customName : Component.m_237115_(type.getDescriptionId()); }

    /** setCustomName */
    public void m_6593_(Component name) { this.customName = name; }

    /** sendSystemMessage: only players receive it. */
    public void m_213846_(Component message) {
    }

    /** addAdditionalSaveData */
    public void m_7380_(CompoundTag tag) {
    }

    /** readAdditionalSaveData */
    public void m_7378_(CompoundTag tag) {
    }

    /** startSeenByPlayer */
    public void m_6457_(ServerPlayer player) {
    }

    /** stopSeenByPlayer */
    public void m_6452_(ServerPlayer player) {
    }

    /** Host part: one tick of this entity. */
    public void tick() {
        xo = x;
        zo = z;
        f_19797_++;
    }

    public void discard() { removed = true; }

    public boolean isRemoved() { return removed; }
}
