// Stand-in for Minecraft's Block: a kind of block, its default state and placement hook.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState = new BlockState(this);

    public Block(BlockBehaviour.Properties properties) { super(properties); }

    /** defaultBlockState */
    public BlockState m_49966_() { return defaultState; }

    /** getExplosionResistance: what a blast must beat to destroy this block. */
    public float m_7325_() { return properties.explosionResistance; }

    /** setPlacedBy: an entity placed this block; the base does nothing. */
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
    }

    @Override
    public Item asItem() { return BlockItem.BY_BLOCK.get(this); }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? "block.minecraft.unknown" : "block." + id.toLanguageKey();
    }

    @Override
    public String toString() { return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}"; }
}
