// Stand-in for Minecraft's ParticleTypes: only the ones this mod spawns.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123747_ = new SimpleParticleType("end_rod");
    public static final SimpleParticleType f_123748_ = new SimpleParticleType("happy_villager");
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("explosion");
    public static final SimpleParticleType f_123760_ = new SimpleParticleType("smoke");
    public static final SimpleParticleType f_123771_ = new SimpleParticleType("enchant");
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("totem_of_undying");
    public static final SimpleParticleType f_123799_ = new SimpleParticleType("soul");
}
