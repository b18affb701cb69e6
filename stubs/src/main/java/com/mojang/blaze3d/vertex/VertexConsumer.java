// Stand-in for Minecraft's VertexConsumer: builds vertices one call at a time.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public interface VertexConsumer {
    /** vertex: the point transformed by matrix */
    VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);

    /** color */
    VertexConsumer m_85950_(float r, float g, float b, float a);

    /** normal: the normal transformed by matrix */
    VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z);

    /** endVertex */
    void m_5752_();
}
