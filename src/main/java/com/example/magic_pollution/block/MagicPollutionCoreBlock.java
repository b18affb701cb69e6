/*
 * Block for the pollution core: it creates a MagicPollutionCoreBlockEntity and, when
 * level.m_5776_() is false, ticks it through MagicPollutionCoreBlockEntity.tick. Placement
 * registers the position with ModWorldData, and replacement by a different block unregisters it,
 * so the world data follows the cores standing in the level. Using the core with the purification
 * logic item spawns a KingOfStagnationEntity above it, gives the boss the core's position, and
 * consumes one item unless player.m_7500_() is true. It then removes the core without drops and
 * broadcasts a warning to all players.
 */
package com.example.magic_pollution.block;

import com.example.magic_pollution.block.entity.MagicPollutionCoreBlockEntity;
import com.example.magic_pollution.entity.KingOfStagnationEntity;
import com.example.magic_pollution.registry.ModBlockEntities;
import com.example.magic_pollution.registry.ModEntities;
import com.example.magic_pollution.registry.ModItems;
import com.example.magic_pollution.world.ModWorldData;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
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
 * 魔法汚染エンジンのコアブロック本体。
 * 設置時に汚染を開始し、破壊時に汚染を停止する。
 */
public class MagicPollutionCoreBlock extends Block implements EntityBlock {

    public MagicPollutionCoreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    // --- BlockEntity 生成・Ticker ---

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Builds the instance through the block entity type registered under MAGIC_POLLUTION_CORE
        // rather than by calling the constructor.
        return ModBlockEntities.MAGIC_POLLUTION_CORE.get().m_155264_(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(
            Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is made on the client side, so growth and scanning run only on the server;
        // tick repeats this check itself.
        if (level.m_5776_()) return null;
        return (lvl, pos, st, be) -> {
            // The requested type is not compared with the core's type here, so this instanceof
            // check keeps tick from receiving any other block entity.
            if (be instanceof MagicPollutionCoreBlockEntity core) {
                MagicPollutionCoreBlockEntity.tick(lvl, pos, st, core);
            }
        };
    }

    // --- ライフサイクル処理 ---

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state,
                            @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // ModWorldData is looked up per ServerLevel, so only the server records the core; the
        // client only runs the default placement handling.
        if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
            // 起動
            ModWorldData.get(serverLevel).addPollutionCore(pos);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // ブロックが別の種類に置き換わった場合のみ処理する
        if (!state.m_60713_(newState.m_60734_())) {
            if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
                // 停止・登録解除
                ModWorldData.get(serverLevel).removePollutionCore(pos);
            }
            // Same-block state changes skip both the unregister and this default removal handling.
            super.m_6810_(state, level, pos, newState, movedByPiston);
        }
    }

    /**
     * 浄化の論理を使用して、汚染核を「淀みの王」へ変質させる。
     * その後、自身は消滅する。
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Reads the stack in the hand that triggered the use, so either hand can hold the
        // purification logic.
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_150930_(ModItems.PURIFICATION_LOGIC.get())) {
            if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
                // ボスを召喚
                Entity boss = ModEntities.KING_OF_STAGNATION.get().m_20615_(serverLevel);
                // If the created entity is not a KingOfStagnationEntity, no boss is added, but the
                // item is still consumed and the core still removed below.
                if (boss instanceof KingOfStagnationEntity king) {
                    // Centres the boss on the block in X and Z and sets it one block up, on top of
                    // the core.
                    king.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5);
                    king.setOriginCorePos(pos);
                    serverLevel.m_7967_(king);
                }
                
                // アイテムを消費
                if (!player.m_7500_()) {
                    stack.m_41774_(1);
                }
                
                // 核自身を破壊 (ドロップなし)
                serverLevel.m_46961_(pos, false);
                
                // 全員に警告
                serverLevel.m_7654_().m_6846_().m_240416_(
                    Component.m_237113_("§5[警告] 浄化の理が淀みを暴走させた... 『淀みの王』が降臨する！"), 
                    false
                );
            }
            // The purification item returns here on both sides; any other item falls through to
            // the default use handling.
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return super.m_6227_(state, level, pos, player, hand, hit);
    }
}
