/*
 * Client-side tests on a ClientLevel. While the local player holds the obsidian staff, the
 * guardian block emits particles and draws a line mesh, and it shows nothing otherwise. The King
 * of Stagnation renderer switches its GeckoLib controllers between idle, walk and attack clips.
 * Renderers are built through ModLoader.getRenderers(), as the game would build them.
 */
package com.example.magic_pollution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.magic_pollution.block.entity.GuardianBlockEntity;
import com.example.magic_pollution.entity.KingOfStagnationEntity;
import com.example.magic_pollution.registry.ModBlockEntities;
import com.example.magic_pollution.registry.ModBlocks;
import com.example.magic_pollution.registry.ModEntities;
import com.example.magic_pollution.registry.ModItems;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModLoader;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class ClientTest extends ModTestBase {
    private static final BlockPos GUARDIAN = new BlockPos(0, 64, 0);
    private final ClientLevel client = new ClientLevel();
    /**
     * The local player is added to the client level, not the server level, three blocks along x
     * from the guardian and centred on its block.
     */
    private final LocalPlayer local = add(new LocalPlayer(client), GUARDIAN.m_7918_(3, 0, 0));

    @AfterEach
    void noLocalPlayer() {
        // The guardian test stores local in this static field, and clearing it means later tests
        // start with no local player.
        Minecraft.m_91087_().f_91074_ = null;
    }

    @Test
    void guardianShowsItsRangeOnlyWhileTheStaffIsHeld() {
        set(client, GUARDIAN, ModBlocks.GUARDIAN_BLOCK.get());
        // Ten ticks with an empty hand must give no particles at all.
        for (int i = 0; i < 10; i++) client.tick();
        assertTrue(client.particles.isEmpty());
        hold(local, ModItems.OBSIDIAN_STAFF.get(), 1);
        for (int i = 0; i < 10; i++) client.tick();
        assertEquals(24, client.particles.stream().filter(ParticleTypes.f_123771_::equals).count());

        BlockEntityRenderer<GuardianBlockEntity> renderer =
                ModLoader.getRenderers().createBlockEntityRenderer(ModBlockEntities.GUARDIAN_BLOCK_ENTITY.get());
        GuardianBlockEntity guardian = (GuardianBlockEntity) client.m_7702_(GUARDIAN);
        MultiBufferSource.BufferSource drawn = new MultiBufferSource.BufferSource();
        // While the static player field is still null the renderer draws nothing, even though a
        // player holding the staff is in the level.
        renderer.m_6922_(guardian, 0.0f, new PoseStack(), drawn, 0, 0);
        assertTrue(drawn.getBuffers().isEmpty());

        Minecraft.m_91087_().f_91074_ = local;
        renderer.m_6922_(guardian, 0.0f, new PoseStack(), drawn, 0, 0);
        List<BufferBuilder.Vertex> lines = drawn.getBuffers().get(RenderType.m_110504_()).getVertices();
        // Each segment takes two vertices, so 2 × (7 + 8) × 64 = 1920 vertices, and the loop below
        // walks the 960 segments in pairs.
        assertEquals(2 * (7 + 8) * 64, lines.size());
        for (int i = 0; i < lines.size(); i += 2) {
            // The line shader widens a line across its normal, which must run along the line.
            Vector3f along = lines.get(i + 1).position().sub(lines.get(i).position(), new Vector3f()).normalize();
            // The absolute value accepts a normal pointing either way along the segment, within
            // 1e-3.
            assertEquals(1.0f, Math.abs(along.dot(lines.get(i).normal())), 1e-3f, "line " + i / 2);
        }

        // Swapping the staff for another item must stop the drawing. A fresh buffer source is used
        // so that buffers left from the earlier draw cannot satisfy the check.
        hold(local, Items.f_42393_, 1);
        MultiBufferSource.BufferSource none = new MultiBufferSource.BufferSource();
        renderer.m_6922_(guardian, 0.0f, new PoseStack(), none, 0, 0);
        assertTrue(none.getBuffers().isEmpty());
    }

    @Test
    void kingRendersWithItsIdleWalkAndAttackClips() {
        KingOfStagnationEntity king = add(ModEntities.KING_OF_STAGNATION.get().m_20615_(client), GUARDIAN);
        GeoEntityRenderer<KingOfStagnationEntity> renderer =
                (GeoEntityRenderer<KingOfStagnationEntity>) ModLoader.getRenderers().createEntityRenderer(ModEntities.KING_OF_STAGNATION.get());
        assertEquals(0.8f, renderer.getShadowRadius());
        Map<String, AnimationController<?>> controllers = king.getAnimatableInstanceCache().getManager().getAnimationControllers();

        client.tick();
        // After one tick and one render, the main controller plays Idle and the attack controller
        // has not started.
        renderer.render(king, 0.0f);
        assertEquals("Idle", clip(controllers.get("controller")));
        assertEquals(AnimationController.State.STOPPED, controllers.get("attackController").getAnimationState());

        // The king moves 3 blocks along x from where add put it, (0.5, 64, 0.5), and the f_20911_
        // flag is raised. The next render must show walk on the main controller and a running
        // attack on the second controller.
        king.m_6034_(3.5, 64, 0.5);
        king.f_20911_ = true;
        renderer.render(king, 0.0f);
        assertEquals("walk", clip(controllers.get("controller")));
        assertEquals("attack", clip(controllers.get("attackController")));
        assertEquals(AnimationController.State.RUNNING, controllers.get("attackController").getAnimationState());

        king.f_20911_ = false;
        // Ten ticks after the flag is cleared, the attack controller must be back to STOPPED.
        for (int i = 0; i < 10; i++) client.tick();
        renderer.render(king, 0.0f);
        assertEquals(AnimationController.State.STOPPED, controllers.get("attackController").getAnimationState());
    }

    private static String clip(AnimationController<?> controller) {
        // The clip name comes from the first stage of the controller's current raw animation.
        return controller.getCurrentRawAnimation().getAnimationStages().get(0).animationName();
    }
}
