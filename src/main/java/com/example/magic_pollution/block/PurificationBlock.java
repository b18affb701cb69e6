/*
 * Block that, when used with the purification crystal, replaces itself with the guardian block's
 * default state and registers the position through ModWorldData.addGuardian. It then consumes one
 * crystal unless player.m_7500_() is true and broadcasts a message to all players; other items get
 * the default use handling.
 */
package com.example.magic_pollution.block;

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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * 浄化ブロック。
 * 浄化の結晶を使うと守護者ブロックへ変わり、聖域として登録される。
 */
public class PurificationBlock extends Block {

    public PurificationBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack itemStack = player.m_21120_(hand);
        
        if (itemStack.m_150930_(ModItems.PURIFICATION_CRYSTAL.get())) {
            // Only the ServerLevel branch changes the world, since ModWorldData is reached through
            // a ServerLevel.
            if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
                // The block is swapped with flag 3 before the position is registered; addGuardian
                // receives the level as well as the position.
                serverLevel.m_7731_(pos, ModBlocks.GUARDIAN_BLOCK.get().m_49966_(), 3);
                ModWorldData.get(serverLevel).addGuardian(serverLevel, pos);
                
                if (!player.m_7500_()) {
                    itemStack.m_41774_(1);
                }
                serverLevel.m_7654_().m_6846_().m_240416_(
                    Component.m_237113_("§b守護者が覚醒し、即座に聖域が展開された！"), 
                    false
                );
            }
            // The crystal path returns here on both sides, so the default use handling never runs
            // for it.
            return InteractionResult.m_19078_(level.f_46443_);
        }
        
        return super.m_6227_(state, level, pos, player, hand, hit);
    }
}
