// Stand-in for Minecraft's BlockBehaviour: a block's properties and overridable behaviour.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    /** use: a player used the block; the base does nothing. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** onRemove: the block's state at pos is being replaced by newState. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
    }

    /**
     * Made with new here; Minecraft's constructor is private, and it is made through Properties.of
     * or copy.
     */
    public static class Properties {
        public float destroyTime;
        public float explosionResistance;
        public SoundType soundType = SoundType.STONE;
        public ToIntFunction<BlockState> lightEmission = state -> 0;
        public boolean requiresCorrectToolForDrops;

        /** copy: the properties of another block. */
        public static Properties m_60926_(BlockBehaviour block) {
            // Copies only these five fields; Minecraft's copy also carries the rest, such as
            // friction and collision.
            Properties from = block.properties, p = new Properties();
            p.destroyTime = from.destroyTime;
            p.explosionResistance = from.explosionResistance;
            p.soundType = from.soundType;
            p.lightEmission = from.lightEmission;
            p.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            return p;
        }

        /** strength(destroyTime, explosionResistance) */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0f, explosionResistance);
            return this;
        }

        /** strength(both) */
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }

        /** sound */
        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        /** lightLevel */
        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        /** requiresCorrectToolForDrops */
        public Properties m_60999_() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }
    }
}
