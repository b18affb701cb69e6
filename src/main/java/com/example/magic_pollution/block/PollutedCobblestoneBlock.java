/*
 * Plain block with no behaviour of its own; the pollution core writes its default state into
 * scanned blocks.
 */
package com.example.magic_pollution.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * 汚染された丸石。
 */
public class PollutedCobblestoneBlock extends Block {

    public PollutedCobblestoneBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
