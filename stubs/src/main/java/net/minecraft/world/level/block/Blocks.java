// Stand-in for Minecraft's Blocks: only the ones this mod names.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Every entry is a plain Block; Minecraft's air, water and lava have their own classes.
 */
public class Blocks {
    public static final Block f_50016_ = block(0.0f, 0.0f);          // air
    public static final Block f_50069_ = block(1.5f, 6.0f);          // stone
    public static final Block f_50652_ = block(2.0f, 6.0f);          // cobblestone
    public static final Block f_50752_ = block(-1.0f, 3600000.0f);   // bedrock
    public static final Block f_49990_ = block(100.0f, 100.0f);      // water
    public static final Block f_49991_ = block(100.0f, 100.0f);      // lava
    public static final Block f_50273_ = block(3.0f, 6.0f);

    private static Block block(float destroyTime, float explosionResistance) {
        return new Block(new BlockBehaviour.Properties().m_60913_(destroyTime, explosionResistance));
    }
}
