/*
 * Draws a white wireframe sphere of radius 64 around a guardian block entity, only while the local
 * player has the obsidian staff in one of the two item stacks checked. Each call fetches the
 * player, returns early if there is none or no staff, then writes line segments into one buffer:
 * seven horizontal latitude circles, then eight vertical great circles. Geometry is recomputed on
 * every call, and no field of the block entity is read.
 */
package com.example.magic_pollution.block.entity.client;

import com.example.magic_pollution.block.entity.GuardianBlockEntity;
import com.example.magic_pollution.registry.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class GuardianBlockEntityRenderer implements BlockEntityRenderer<GuardianBlockEntity> {

    /**
     * The context is ignored, so the renderer holds no state.
     */
    public GuardianBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(GuardianBlockEntity pBlockEntity, float pPartialTick, PoseStack pPoseStack, MultiBufferSource pBufferSource, int pPackedLight, int pPackedOverlay) {
        LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
        // With no local player there is nothing to test, so nothing is drawn.
        if (localPlayer == null) return;

        // True when either of the two stacks taken from the player matches the staff item.
        boolean isHoldingStaff = localPlayer.m_21205_().m_150930_(ModItems.OBSIDIAN_STAFF.get()) ||
                localPlayer.m_21206_().m_150930_(ModItems.OBSIDIAN_STAFF.get());
        if (!isHoldingStaff) return;

        // 線描画用のバッファ
        VertexConsumer vertexConsumer = pBufferSource.m_6299_(RenderType.m_110504_());

        Matrix4f matrix4f = pPoseStack.m_85850_().m_252922_();
        Matrix3f matrix3f = pPoseStack.m_85850_().m_252943_();

        // With 64 segments per circle, 7 latitude circles and 8 great circles give (7 + 8) * 64 =
        // 960 segments, or 1920 vertices, per call.
        double radius = 64.0;
        int segments = 64;
        int rings = 8;

        float r = 1.0f, g = 1.0f, b = 1.0f, a = 1.0f;   // 完全な不透明白

        // =========================================================
        // 1. 並行線（地平線に対して水平な緯線）
        // =========================================================
        for (int i = 1; i < rings; i++) {
            // i runs from 1 to 7, so the poles are skipped; there ringRadius, and with it nLen,
            // would be 0. At i = 4, theta = pi/2, so y = 0 and ringRadius = 64, which is the
            // equator.
            double theta = Math.PI * i / rings;
            double yOffsetSphere = Math.cos(theta) * radius;
            double ringRadius = Math.sin(theta) * radius;

            for (int j = 0; j < segments; j++) {
                double angle1 = 2 * Math.PI * j / segments;
                double angle2 = 2 * Math.PI * (j + 1) / segments;

                // Adding 0.5 on x, y and z moves the sphere's centre half a unit from the pose
                // origin on each axis.
                float x1 = (float) (Math.cos(angle1) * ringRadius) + 0.5f;
                float z1 = (float) (Math.sin(angle1) * ringRadius) + 0.5f;
                float x2 = (float) (Math.cos(angle2) * ringRadius) + 0.5f;
                float z2 = (float) (Math.sin(angle2) * ringRadius) + 0.5f;
                // The line shader widens each line across its normal, so the normal is the
                // segment's own direction.
                float nx = x2 - x1, nz = z2 - z1;
                // This is the chord 2 * ringRadius * sin(pi/64); even at i = 1 (ringRadius ≈ 24.5)
                // it is about 2.4.
                float nLen = (float) Math.sqrt(nx * nx + nz * nz);

                vertexConsumer.m_252986_(matrix4f, x1, (float) yOffsetSphere + 0.5f, z1).m_85950_(r, g, b, a).m_252939_(matrix3f, nx / nLen, 0, nz / nLen).m_5752_();
                vertexConsumer.m_252986_(matrix4f, x2, (float) yOffsetSphere + 0.5f, z2).m_85950_(r, g, b, a).m_252939_(matrix3f, nx / nLen, 0, nz / nLen).m_5752_();
            }
        }

        // =========================================================
        // 2. 子午線（上下へ伸びる経線）
        // =========================================================
        for (int i = 0; i < rings; i++) {
            // phi covers only a half turn, in steps of pi/8, because each circle below runs a full
            // 2pi and so draws two opposite meridians; 8 circles give 16 meridians 22.5 degrees
            // apart.
            double phi = Math.PI * i / rings;
            double cosPhi = Math.cos(phi);
            double sinPhi = Math.sin(phi);

            for (int j = 0; j < segments; j++) {
                double angle1 = 2 * Math.PI * j / segments;
                double angle2 = 2 * Math.PI * (j + 1) / segments;

                // angle is measured from the top: at 0, y = 64 and the horizontal radius is 0; at
                // pi, y = -64.
                float y1 = (float) (Math.cos(angle1) * radius);
                float currentRadius1 = (float) (Math.sin(angle1) * radius);
                float x1 = (float) (currentRadius1 * cosPhi) + 0.5f;
                float z1 = (float) (currentRadius1 * sinPhi) + 0.5f;

                float y2 = (float) (Math.cos(angle2) * radius);
                float currentRadius2 = (float) (Math.sin(angle2) * radius);
                float x2 = (float) (currentRadius2 * cosPhi) + 0.5f;
                float z2 = (float) (currentRadius2 * sinPhi) + 0.5f;
                float nx = x2 - x1, ny = y2 - y1, nz = z2 - z1;
                // Every segment spans the same arc, so nLen is 2 * 64 * sin(pi/64) ≈ 6.28 for all
                // of them.
                float nLen = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);

                vertexConsumer.m_252986_(matrix4f, x1, y1 + 0.5f, z1).m_85950_(r, g, b, a).m_252939_(matrix3f, nx / nLen, ny / nLen, nz / nLen).m_5752_();
                vertexConsumer.m_252986_(matrix4f, x2, y2 + 0.5f, z2).m_85950_(r, g, b, a).m_252939_(matrix3f, nx / nLen, ny / nLen, nz / nLen).m_5752_();
            }
        }
    }

    @Override
    public boolean m_5932_(GuardianBlockEntity pBlockEntity) {
        return true;
    }

    public int m_142163_() {
        // The constant 128 is twice the sphere radius of 64.
        return 128;
    }
}
