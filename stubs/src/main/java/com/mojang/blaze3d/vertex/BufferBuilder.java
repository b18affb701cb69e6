// Stand-in for Minecraft's BufferBuilder: records the finished vertices instead of drawing them.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class BufferBuilder implements VertexConsumer {
    /** One finished vertex: its position, colour and normal. */
    public record Vertex(Vector3f position, Vector4f color, Vector3f normal) {}

    private final List<Vertex> vertices = new ArrayList<>();
    private Vector3f position = new Vector3f();
    private Vector4f color = new Vector4f(1, 1, 1, 1);
    private Vector3f normal = new Vector3f(0, 1, 0);

    @Override
    public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector4f p = matrix.transform(new Vector4f(x, y, z, 1.0f));
        position = new Vector3f(p.x, p.y, p.z);
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        color = new Vector4f(r, g, b, a);
        return this;
    }

    @Override
    public VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
        normal = matrix.transform(new Vector3f(x, y, z)).normalize();
        return this;
    }

    @Override
    public void m_5752_() { vertices.add(new Vertex(position, color, normal)); }

    public List<Vertex> getVertices() { return vertices; }
}
