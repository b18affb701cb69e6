// Stand-in for Minecraft's SimpleParticleType: a particle kind, named for the record.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) {
}
