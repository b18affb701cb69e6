// Stand-in for Minecraft's BlockHitResult: where a use hit a block; this mod only passes it on.
package net.minecraft.world.phys;

public class BlockHitResult {
}
