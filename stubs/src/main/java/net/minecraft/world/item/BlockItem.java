// Stand-in for Minecraft's BlockItem: the item of a block; placing it is the host's part.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class BlockItem extends Item {
    /** Each block's item, as Block.asItem finds it. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() { return block; }

    @Override
    public String getDescriptionId() { return block.getDescriptionId(); }

    /** Host part: the player places this block at pos, as a right click with the item does. */
    public void place(Player player, BlockPos pos, ItemStack stack) {
        Level level = player.m_9236_();
        BlockState state = block.m_49966_();
        level.m_7731_(pos, state, 11);
        block.m_6402_(level, pos, state, player, stack);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state));
        if (!player.m_7500_()) stack.m_41774_(1);
    }
}
