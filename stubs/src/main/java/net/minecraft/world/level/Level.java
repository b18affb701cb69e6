// Stand-in for Minecraft's Level: blocks, block entities and entities kept in memory, every chunk
// loaded; tick() is the host's part.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

public abstract class Level {
    public final RandomSource f_46441_ = new RandomSource(0L);
    public final boolean f_46443_;
    /** Host part: what was played and spawned here, in order, for a run to read. */
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<SimpleParticleType> particles = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, CompoundTag> savedBlockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    protected Level(boolean isClientSide) { this.f_46443_ = isClientSide; }

    /** isClientSide */
    public boolean m_5776_() { return f_46443_; }

    /** getBlockState: air where nothing was set. */
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /** setBlock: the old block's onRemove, then block entities replaced when the block changes. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockPos key = pos.immutable();
        BlockState old = m_8055_(key);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(key);
        else blocks.put(key, state);
        old.m_60734_().m_6810_(old, this, key, state, false);
        if (old.m_60734_() != state.m_60734_()) {
            m_46747_(key);
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity be = entityBlock.m_142194_(key, state);
                if (be != null) {
                    be.setLevel(this);
                    blockEntities.put(key, be);
                    be.onLoad();
                }
            }
        }
        return true;
    }

    /** destroyBlock: sets air (this stand-in drops nothing). */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        return !m_8055_(pos).m_60795_() && m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** getBlockEntity */
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Host part: an autosave. Like the game's chunk saves, it writes only the block entities marked
     * changed since the last one, and returns every tag saved so far by position.
     */
    public Map<BlockPos, CompoundTag> saveBlockEntities() {
        blockEntities.forEach((pos, be) -> { if (be.takeChanged()) savedBlockEntities.put(pos, be.saveWithoutMetadata()); });
        return Map.copyOf(savedBlockEntities);
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    /** isLoaded */
    public boolean m_46749_(BlockPos pos) { return true; }

    /** hasChunkAt */
    public boolean m_46805_(BlockPos pos) { return true; }

    /** getMinBuildHeight */
    public int m_141937_() { return -64; }

    /** getMaxBuildHeight (exclusive) */
    public int m_151558_() { return 320; }

    /** getGameTime */
    public long m_46467_() { return gameTime; }

    /** players */
    public List<Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p) players.add(p);
        return players;
    }

    /** getEntitiesOfClass: the entities of that class standing in the box. */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && box.contains(e.getX(), e.getY(), e.getZ())) found.add(type.cast(e));
        }
        return found;
    }

    /** addFreshEntity: posts EntityJoinLevelEvent; a cancelled join adds nothing. */
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity))) return false;
        entities.add(entity);
        return true;
    }

    /** Host part: the entity leaves this level (EntityLeaveLevelEvent); false when it was not here. */
    public boolean removeEntity(Entity entity) {
        if (!entities.remove(entity)) return false;
        MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity));
        return true;
    }

    /** Host part: every entity here, players included. */
    public List<Entity> getEntities() { return List.copyOf(entities); }

    /** playSound: recorded in sounds. */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    /** addParticle (client side): recorded in particles. */
    public void m_7106_(SimpleParticleType type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(type);
    }

    /** getServer: null on a client level. */
    public MinecraftServer m_7654_() { return null; }

    /** Host part: one game tick: block entity tickers, entities, then dead entities leave. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            BlockState state = m_8055_(be.m_58899_());
            if (be.isRemoved() || !(state.m_60734_() instanceof EntityBlock entityBlock)) continue;
            BlockEntityTicker ticker = entityBlock.m_142354_(this, state, be.getType());
            if (ticker != null) ticker.tick(this, be.m_58899_(), state, be);
        }
        for (Entity e : List.copyOf(entities)) e.tick();
        for (Entity e : List.copyOf(entities)) {
            if (e.isRemoved() || e instanceof LivingEntity l && !(e instanceof Player) && l.isDead()) removeEntity(e);
        }
    }
}
