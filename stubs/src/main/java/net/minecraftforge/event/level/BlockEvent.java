// Stand-in for Forge's BlockEvent: only EntityPlaceEvent, posted after an entity placed a block.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final Level level;
    private final BlockPos pos;

    public BlockEvent(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public Level getLevel() { return level; }

    public BlockPos getPos() { return pos; }

    /**
     * Has no entity or snapshot; Forge's event also gives the placer and placed-against block.
     */
    public static class EntityPlaceEvent extends BlockEvent {
        private final BlockState placedBlock;

        public EntityPlaceEvent(Level level, BlockPos pos, BlockState placedBlock) {
            super(level, pos);
            this.placedBlock = placedBlock;
        }

        public BlockState getPlacedBlock() { return placedBlock; }
    }
}
