/*
 * A variant of GuardianBlock that creates a ManagerBlockEntity instead and returns a ticker on the
 * server side only. It inherits GuardianBlock's removal handling unchanged, so when this block is
 * replaced its position is also dropped from ModWorldData.
 */
package com.example.magic_pollution.block;

import com.example.magic_pollution.block.entity.ManagerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * 管理塔ブロック。
 * 守護者と同じく聖域として登録され、寿命で消えると登録を解除する。
 */
public class ManagerBlock extends GuardianBlock {

    public ManagerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // The entity class must match the instanceof check in the ticker, or
        // ManagerBlockEntity.tick is never reached.
        return new ManagerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The sweep and the lifespan run only on the server copy of the block entity.
        if (level.m_5776_()) return null;
        // As in GuardianBlock, the pattern check skips any block entity of another class at this
        // position.
        return (lvl, pos, st, be) -> {
            if (be instanceof ManagerBlockEntity manager) {
                ManagerBlockEntity.tick(lvl, pos, st, manager);
            }
        };
    }
}
