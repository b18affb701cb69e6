// Stand-in for Minecraft's RandomSource: a seeded random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    public RandomSource(long seed) { this.random = new Random(seed); }

    /** nextDouble */
    public double m_188500_() { return random.nextDouble(); }

    /** nextFloat */
    public float m_188501_() { return random.nextFloat(); }
}
