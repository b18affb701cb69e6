// Stand-in for Minecraft's SoundType: the sounds a block makes.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType f_154654_ = new SoundType("sculk_catalyst");
}
