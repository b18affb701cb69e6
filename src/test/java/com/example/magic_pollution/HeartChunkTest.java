/*
 * Tests the heart chunk item. Using it raises max health by 2 and refills health, and it consumes
 * one item unless the player is in creative. Use is refused, with a message, when the HP increase
 * is disabled or max health is already at 80. The tooltip grows from 2 to 8 lines while Shift is
 * held.
 */
package com.example.magic_pollution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.magic_pollution.config.ModCommonConfig;
import com.example.magic_pollution.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class HeartChunkTest extends ModTestBase {
    private final ServerPlayer player = player(new BlockPos(0, 64, 0));
    private final AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);

    private InteractionResult use() {
        // Calls the item's use handler directly for the main hand and keeps only the
        // InteractionResult.
        return ModItems.HEART_CHUNK.get().m_7203_(level, player, InteractionHand.MAIN_HAND).getResult();
    }

    @Test
    void usingItRaisesMaxHealthHealsAndIsUsedUp() {
        hold(player, ModItems.HEART_CHUNK.get(), 2);
        // The 5 set here is well below 22, so reading 22 afterwards shows a full refill rather
        // than a 2-point rise.
        player.m_21153_(5.0f);

        assertEquals(InteractionResult.CONSUME, use());
        assertEquals(22.0, maxHealth.m_22115_());
        assertEquals(22.0f, player.m_21223_());
        assertTrue(level.sounds.contains(SoundEvents.f_12275_));
        assertEquals(1, player.m_21205_().getCount());

        // In creative, a second use still adds 2 (22 to 24), but the stack stays at 1.
        player.setCreative(true);
        use();
        assertEquals(24.0, maxHealth.m_22115_());
        assertEquals(1, player.m_21205_().getCount());
    }

    @Test
    void refusedWhenDisabledOrAtTheCap() {
        hold(player, ModItems.HEART_CHUNK.get(), 2);
        config(ModCommonConfig.ENABLE_HP_INCREASE, false);
        assertEquals(InteractionResult.FAIL, use());
        assertEquals(20.0, maxHealth.m_22115_());

        config(ModCommonConfig.ENABLE_HP_INCREASE, true);
        maxHealth.m_22100_(80.0);
        assertEquals(InteractionResult.FAIL, use());
        assertEquals(80.0, maxHealth.m_22115_());

        // Both refusals leave the stack at 2, and each sends exactly one message.
        assertEquals(2, player.m_21205_().getCount());
        assertEquals(2, player.messages.size());
    }

    @Test
    void tooltipShowsDetailsOnlyWhileShiftIsHeld() {
        List<Component> lines = new ArrayList<>();
        ItemStack stack = new ItemStack(ModItems.HEART_CHUNK.get());
        ModItems.HEART_CHUNK.get().m_7373_(stack, null, lines, null);
        assertEquals(2, lines.size());

        lines.clear();
        // shiftDown is static, so the finally block resets it even if the call throws, which keeps
        // other tests unaffected.
        Screen.shiftDown = true;
        try {
            ModItems.HEART_CHUNK.get().m_7373_(stack, null, lines, null);
        } finally {
            Screen.shiftDown = false;
        }
        assertEquals(8, lines.size());
    }
}
