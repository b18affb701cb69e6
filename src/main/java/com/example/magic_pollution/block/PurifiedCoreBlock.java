/*
 * Block for the purified core: using it with the pure residue item turns it into the manager
 * block's default state, registers the position through ModWorldData.addGuardian, consumes one
 * residue unless player.m_7500_() is true and broadcasts a message. It also creates a
 * PurifiedCoreBlockEntity and, when level.m_5776_() is false, supplies a ticker through
 * createTickerHelper, which returns one only when the requested type is the PURIFIED_CORE type.
 */
package com.example.magic_pollution.block;

import com.example.magic_pollution.block.entity.PurifiedCoreBlockEntity;
import com.example.magic_pollution.registry.ModBlockEntities;
import com.example.magic_pollution.registry.ModBlocks;
import com.example.magic_pollution.registry.ModItems;
import com.example.magic_pollution.world.ModWorldData;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * 浄化された核。
 * 純白の残滓を使うと管理者ブロックへ変わり、浄化領域として登録される。
 */
public class PurifiedCoreBlock extends Block implements EntityBlock {

    public PurifiedCoreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    // --- 使用時の処理 ---

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // 【動的起動】純白の残滓を核に捧げることで、完全なる「管理者」へと覚醒する
        ItemStack stack = player.m_21120_(hand);
        // The residue check runs on both sides, but the world changes only inside the ServerLevel
        // branch.
        if (stack.m_150930_(ModItems.PURE_RESIDUE.get())) {
            // Registration uses addGuardian, the same call PurificationBlock makes for its
            // crystal, so the manager position is recorded as a guardian rather than under a
            // separate kind.
            if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
                // ブロックを管理ブロックへ変質させる
                serverLevel.m_7731_(pos, ModBlocks.MANAGER_BLOCK.get().m_49966_(), 3);
                
                // 浄化領域の登録
                ModWorldData.get(serverLevel).addGuardian(serverLevel, pos);
                
                // アイテム消費
                if (!player.m_7500_()) {
                    stack.m_41774_(1);
                }
                serverLevel.m_7654_().m_6846_().m_240416_(
                    Component.m_237113_("§b純白の残滓が核と融合し、完全なる『管理者』として覚醒した！"), 
                    false
                );
            }
            // The residue path returns here on both sides, so the default use handling never runs
            // for it.
            return InteractionResult.m_19078_(level.f_46443_);
        }
        
        return super.m_6227_(state, level, pos, player, hand, hit);
    }
    // --- BlockEntity 連携 ---

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Constructs the block entity directly, while the pollution core block goes through its
        // registered type.
        return new PurifiedCoreBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The cast to PurifiedCoreBlockEntity is reached only when createTickerHelper found type
        // to be PURIFIED_CORE.
        return level.m_5776_() ? null : createTickerHelper(type, ModBlockEntities.PURIFIED_CORE.get(),
                (lvl, pos, st, be) -> PurifiedCoreBlockEntity.tick(lvl, pos, st, (PurifiedCoreBlockEntity) be));
    }

    @Nullable
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTickerHelper(
            BlockEntityType<A> serverType,
            BlockEntityType<E> clientType,
            BlockEntityTicker<? super E> ticker) {
        // Compares the two types by identity; on a mismatch the null result leaves the block
        // entity without a ticker, and on a match the unchecked cast holds because both types are
        // the same object.
        return clientType == serverType ? (BlockEntityTicker<A>) ticker : null;
    }
}
