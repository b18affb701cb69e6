// Stand-in for Minecraft's RenderType: names how vertices are drawn.
package net.minecraft.client.renderer;

public record RenderType(String name) {
    private static final RenderType LINES = new RenderType("lines");

    /** lines */
    public static RenderType m_110504_() { return LINES; }
}
