/*
 * Ages one step per tick and sets its own position to the Blocks.f_50016_ state once
 * MANAGER_LIFESPAN_TICKS is reached. Whenever level.m_46467_() is a multiple of 24000 it restarts
 * a sweep of the cube of side 2r+1 around itself, r being POLLUTION_RADIUS. processScan then walks
 * that cube a few positions per tick, turning POLLUTED_COBBLESTONE inside the sphere into
 * Blocks.f_50652_. The pointer, flag and counters go to NBT so a sweep resumes after reload, and
 * extendLifespan winds the age back.
 */
package com.example.magic_pollution.block.entity;

import com.example.magic_pollution.config.ModCommonConfig;
import com.example.magic_pollution.registry.ModBlockEntities;
import com.example.magic_pollution.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ManagerBlockEntity extends BlockEntity {

    /**
     * Compared with MANAGER_LIFESPAN_TICKS every tick; only extendLifespan lowers it.
     */
    private int ageTicks = 0;
    /**
     * Running total across all sweeps that nothing shown resets; each multiple of 100 sends the
     * manager_purified message.
     */
    private int purificationCount = 0;

    // 扫描状态指针
    private boolean isScanning = false;
    /**
     * Offsets from this block's position; the -64 values are replaced by the constructor, and
     * again by m_142466_ on load.
     */
    private int scanX = -64;
    private int scanY = -64;
    private int scanZ = -64;

    public ManagerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MANAGER_BLOCK_ENTITY.get(), pos, state);
        // 初始化扫描指针为负半径位置
        int radius = ModCommonConfig.POLLUTION_RADIUS.get().intValue();
        // With POLLUTION_RADIUS 32 the pointer starts at (-32, -32, -32), the first corner a sweep
        // visits; isScanning stays false, so nothing is scanned until the daily trigger.
        this.scanX = -radius;
        this.scanY = -radius;
        this.scanZ = -radius;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ManagerBlockEntity blockEntity) {
        if (level.m_5776_()) return;

        // 1. 寿命流逝，到期后变为空气
        blockEntity.ageTicks++;
        blockEntity.m_6596_();
        int maxAge = ModCommonConfig.MANAGER_LIFESPAN_TICKS.get();
        // Uses >=, so a lifespan of 1200 ends on the 1200th tick and zero or less ends on the
        // first; the return skips scanning on that tick.
        if (blockEntity.ageTicks >= maxAge) {
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123755_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 50, 0.5, 0.5, 0.5, 0.1);
            }
            return;
        }

        // 2. 每天（24000 Ticks）触发一次彻底扫描
        if (level.m_46467_() % 24000L == 0) {
            blockEntity.isScanning = true;
            int radius = ModCommonConfig.POLLUTION_RADIUS.get().intValue();
            blockEntity.scanX = -radius;
            blockEntity.scanY = -radius;
            blockEntity.scanZ = -radius;
        }

        // 3. 如果正在扫描，执行分摊处理
        if (blockEntity.isScanning) {
            blockEntity.processScan(level, pos);
        }
    }

    /**
     * Moves the shared pointer up to BLOCK_SCANS_PER_TICK times; positions outside the build
     * height or the sphere still use up budget. Hitting BLOCK_MAX_CHANGES_PER_TICK breaks before
     * the pointer moves, so the next tick starts on the block just converted, which no longer
     * matches.
     */
    private void processScan(Level level, BlockPos centerPos) {
        int changes = 0;
        int radius = ModCommonConfig.POLLUTION_RADIUS.get().intValue();
        int scansPerTick = ModCommonConfig.BLOCK_SCANS_PER_TICK.get();
        int maxChangesPerTick = ModCommonConfig.BLOCK_MAX_CHANGES_PER_TICK.get();

        // With radius 32 the cube holds 65³ = 274625 positions, so at 4096 scans per tick a sweep
        // without change-cap stops takes 68 ticks.
        for (int i = 0; i < scansPerTick; i++) {
            // The sphere test compares m_123331_ with radius*radius, 1024 for radius 32; the
            // radius is reread every tick.
            BlockPos targetPos = centerPos.m_7918_(scanX, scanY, scanZ);

            // 越界检查
            if (targetPos.m_123342_() >= level.m_141937_() && targetPos.m_123342_() < level.m_151558_()) {

                // 圆角检查 (确保在球形范围内)
                if (centerPos.m_123331_(targetPos) <= radius * radius) {
                    BlockState targetState = level.m_8055_(targetPos);

                    if (targetState.m_60713_(ModBlocks.POLLUTED_COBBLESTONE.get())) {
                        // 将污染块替换为圆石
                        level.m_7731_(targetPos, Blocks.f_50652_.m_49966_(), 3);
                        purificationCount++;

                        if (level instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(ParticleTypes.f_123748_, targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 1.0, targetPos.m_123343_() + 0.5, 5, 0.2, 0.2, 0.2, 0.01);
                        }

                        // Only draws below 0.1f play the sound, so not every conversion is heard.
                        if (level.f_46441_.m_188501_() < 0.1f) {
                            level.m_5594_(null, targetPos, SoundEvents.f_144243_, SoundSource.BLOCKS, 0.5f, 1.0f);
                        }

                        // 汇报进度
                        if (purificationCount % 100 == 0) {
                            // Reached only right after an increment, so 100, 200 and so on are
                            // each announced once.
                            level.m_7654_().m_6846_().m_240416_(
                                    Component.m_237110_("message.magic_pollution.manager_purified", purificationCount), false);
                        }

                        changes++;
                        if (changes >= maxChangesPerTick) {
                            break;
                        }
                    }
                }
            }

            // 更新扫描指针
            scanZ++;
            // Z advances fastest, then Y, then X; with radius 1 the 27 positions run from
            // (-1,-1,-1) to (1,1,1).
            if (scanZ > radius) {
                scanZ = -radius;
                scanY++;
                if (scanY > radius) {
                    scanY = -radius;
                    scanX++;
                    if (scanX > radius) {
                        // 完成一轮全面扫描
                        isScanning = false;
                        // Drops the rest of this tick's budget; the pointer stays past the cube
                        // until the next daily trigger resets it.
                        return;
                    }
                }
            }
        }
    }

    public void extendLifespan(int ticks) {
        // Clamped at zero, so age 500 extended by 800 becomes 0, not -300; surplus ticks are not
        // banked.
        this.ageTicks = Math.max(0, this.ageTicks - ticks);
        this.m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        nbt.m_128405_("AgeTicks", ageTicks);
        nbt.m_128405_("PurificationCount", purificationCount);
        nbt.m_128379_("IsScanning", isScanning);
        nbt.m_128405_("ScanX", scanX);
        nbt.m_128405_("ScanY", scanY);
        nbt.m_128405_("ScanZ", scanZ);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // Loaded values replace the constructor's start corner, so a saved sweep continues where
        // it stopped.
        this.ageTicks = nbt.m_128451_("AgeTicks");
        this.purificationCount = nbt.m_128451_("PurificationCount");
        this.isScanning = nbt.m_128471_("IsScanning");
        this.scanX = nbt.m_128451_("ScanX");
        this.scanY = nbt.m_128451_("ScanY");
        this.scanZ = nbt.m_128451_("ScanZ");
    }
}
