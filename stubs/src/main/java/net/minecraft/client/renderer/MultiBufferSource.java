// Stand-in for Minecraft's MultiBufferSource; BufferSource records the vertices per render type.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        @Override
        public BufferBuilder m_6299_(RenderType type) { return buffers.computeIfAbsent(type, t -> new BufferBuilder()); }

        /** Host part: what was drawn with each render type. */
        public Map<RenderType, BufferBuilder> getBuffers() { return buffers; }
    }
}
