// Stand-in for Minecraft's BlockPos: a block position; MutableBlockPos may change in place.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    /** below */
    public BlockPos m_7495_() { return new BlockPos(x, y - 1, z); }

    /** offset */
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    /** asLong: x in the top 26 bits, z in the next 26, y in the low 12. */
    public long m_121878_() {
        return ((long) x & ((1L << XZ_BITS) - 1)) << (XZ_BITS + Y_BITS)
                | ((long) z & ((1L << XZ_BITS) - 1)) << Y_BITS
                | ((long) y & ((1L << Y_BITS) - 1));
    }

    /** of: the position m_121878_ packed. */
    public static BlockPos m_122022_(long packed) {
        int x = (int) (packed >> (XZ_BITS + Y_BITS));
        int z = (int) (packed << (64 - XZ_BITS - Y_BITS) >> (64 - XZ_BITS));
        int y = (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS));
        return new BlockPos(x, y, z);
    }

    /** An unchanging copy, as a level keeps it. */
    public BlockPos immutable() { return this; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }

        /** set */
        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public BlockPos immutable() { return new BlockPos(x, y, z); }
    }
}
