/*
 * A block that carries a GuardianBlockEntity. It creates one entity for each placed block and
 * ticks it on both sides through one ticker lambda. When the block is replaced by a different
 * block, it removes the guardian record for the position from the server's ModWorldData before the
 * default removal runs.
 */
package com.example.magic_pollution.block;

import com.example.magic_pollution.block.entity.GuardianBlockEntity;
import com.example.magic_pollution.world.ModWorldData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * 守護者ブロック。
 * 聖域として登録され、破壊されると登録を解除する。
 */
public class GuardianBlock extends Block implements EntityBlock {

    public GuardianBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each position of this block gets its own GuardianBlockEntity, and the ticker below acts
        // only on entities of this class.
        return new GuardianBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Both sides tick: the client draws the staff's particle circle, the server summons golems.
        return (lvl, pos, st, be) -> {
            // The same lambda is returned for any block entity type, so the pattern check guards
            // the cast and skips any other entity at the position.
            if (be instanceof GuardianBlockEntity guardian) {
                GuardianBlockEntity.tick(lvl, pos, st, guardian);
            }
        };
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // 別のブロックに置き換わった場合のみ、聖域の登録を解除する
        if (!state.m_60713_(newState.m_60734_())) {
            // ModWorldData.get takes a ServerLevel, so the record is removed only on the server
            // side, and the pattern binding supplies that ServerLevel.
            if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
                ModWorldData.get(serverLevel).removeGuardian(serverLevel, pos);
            }
            super.m_6810_(state, level, pos, newState, movedByPiston);
        }
    }
}
