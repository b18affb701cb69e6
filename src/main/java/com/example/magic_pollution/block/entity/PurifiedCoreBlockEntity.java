/*
 * While loaded on a ServerLevel, keeps an entry for its position in ModWorldData with the
 * POLLUTION_RADIUS radius, and drops it in m_7651_. Each tick it counts aliveTicks; at
 * PURIFIED_LIFESPAN_TICKS it sends the purified_core_expired message and calls level.m_46961_ on
 * its position. Otherwise continuousLinearPurify walks outward in shells from the block, turning
 * POLLUTED_COBBLESTONE into Blocks.f_50652_. The shell and pointer are saved so the scan resumes
 * after reload; past the radius it announces once and idles until expiry.
 */
package com.example.magic_pollution.block.entity;

import com.example.magic_pollution.config.ModCommonConfig;
import com.example.magic_pollution.registry.ModBlockEntities;
import com.example.magic_pollution.registry.ModBlocks;
import com.example.magic_pollution.world.ModWorldData;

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

public class PurifiedCoreBlockEntity extends BlockEntity {

    private int aliveTicks = 0;
    /**
     * Saved, so the completion message goes out once even across reloads.
     */
    private boolean hasAnnounced = false;

    // 持续扫描的状态指针
    private int scanRadius = 0;
    /**
     * scanRadius is the shell being walked and the offsets stay within ±scanRadius; at zero the
     * first position checked is the block's own.
     */
    private int scanX = 0;
    private int scanY = 0;
    private int scanZ = 0;

    public PurifiedCoreBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.PURIFIED_CORE.get(), pos, state);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (this.f_58857_ != null && !this.f_58857_.f_46443_ && this.f_58857_ instanceof ServerLevel serverLevel) {
            ModWorldData data = ModWorldData.get(serverLevel);
            // Each load removes any entry for this position, then adds one with the radius
            // configured at that moment.
            data.removeSanctuary(this.f_58858_);
            double radius = ModCommonConfig.POLLUTION_RADIUS.get();
            data.addSanctuary(this.f_58858_, radius);
        }
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        if (this.f_58857_ != null && !this.f_58857_.f_46443_ && this.f_58857_ instanceof ServerLevel serverLevel) {
            ModWorldData.get(serverLevel).removeSanctuary(this.f_58858_);
        }
    }

    public static void tick(Level level, BlockPos pos, BlockState state, PurifiedCoreBlockEntity blockEntity) {
        // Only a ServerLevel gets past here, which continuousLinearPurify takes as its parameter.
        if (level.m_5776_() || !(level instanceof ServerLevel serverLevel)) return;

        blockEntity.aliveTicks++;
        blockEntity.m_6596_();

        int maxLifetime = ModCommonConfig.PURIFIED_LIFESPAN_TICKS.get();

        // 消散机制
        if (blockEntity.aliveTicks >= maxLifetime) {
            serverLevel.m_7654_().m_6846_().m_240416_(
                    Component.m_237115_("message.magic_pollution.purified_core_expired"), false);
            level.m_46961_(pos, false);
            return;
        }

        // 核心逻辑：持续分摊扫描
        blockEntity.continuousLinearPurify(serverLevel, pos);
    }

    /**
     * 每 tick 运行一次，从半径 0 开始向外扩散，直到达到 POLLUTION_RADIUS
     */
    private void continuousLinearPurify(ServerLevel level, BlockPos center) {
        // Each loop pass checks one position and the pass stops at BLOCK_SCANS_PER_TICK checks or
        // BLOCK_MAX_CHANGES_PER_TICK changes. The pointer has already moved past the last change
        // when the limit stops it.
        int checks = 0;
        int changes = 0;
        int maxRadius = ModCommonConfig.POLLUTION_RADIUS.get().intValue();
        int maxChecksPerTick = ModCommonConfig.BLOCK_SCANS_PER_TICK.get();
        int maxChangesPerTick = ModCommonConfig.BLOCK_MAX_CHANGES_PER_TICK.get();

        // 使用 while 循环控制每 tick 处理的方块数量
        while (checks < maxChecksPerTick && changes < maxChangesPerTick) {
            // 如果指针已经超出了最大半径，说明扫描结束
            if (scanRadius > maxRadius) {
                // The bound is reread every tick, so raising POLLUTION_RADIUS after completion
                // resumes at the next shell while hasAnnounced stays true.
                if (!hasAnnounced) {
                    level.m_7654_().m_6846_().m_240416_(
                            Component.m_237115_("message.magic_pollution.purified_core_scanning"), false);
                    hasAnnounced = true;
                }
                return;
            }

            // 限制在设定半径的球形边界内
            boolean isWithinSphere = (scanX * scanX + scanY * scanY + scanZ * scanZ) <= (maxRadius * maxRadius);

            // Cube corners beyond the sphere are skipped but still counted: with maxRadius 3,
            // offset (3, 3, 0) gives 18 > 9.
            if (isWithinSphere) {
                BlockPos targetPos = center.m_7918_(scanX, scanY, scanZ);

                // A position failing m_46805_ is passed over and never revisited, because the
                // pointer advances regardless.
                if (level.m_46805_(targetPos)) {
                    BlockState targetState = level.m_8055_(targetPos);

                    if (targetState.m_60713_(ModBlocks.POLLUTED_COBBLESTONE.get())) {
                        // 1. 安全移除方块实体
                        if (level.m_7702_(targetPos) != null) {
                            level.m_46747_(targetPos);
                        }
                        // 2. 静默转换为圆石
                        level.m_7731_(targetPos, Blocks.f_50652_.m_49966_(), 2);

                        // 3. 视觉效果：只发1个粒子
                        level.m_8767_(ParticleTypes.f_123747_,
                                targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.5, targetPos.m_123343_() + 0.5,
                                1,
                                0.0, 0.0, 0.0, 0.0);

                        // 4. 清脆音效
                        if (level.f_46441_.m_188501_() < 0.1f) {
                            level.m_5594_(null, targetPos, SoundEvents.f_144243_, SoundSource.BLOCKS, 0.4f, 1.2f);
                        }

                        changes++;
                    }
                }
            }

            // --- 更新指针 ---
            checks++;
            // Shell 0 is just (0, 0, 0); stepping from it overflows all three axes, so scanRadius
            // becomes 1 and the pointer moves to (-1, -1, -1).
            scanZ++;
            if (scanZ > scanRadius) {
                scanZ = -scanRadius;
                scanY++;
                if (scanY > scanRadius) {
                    scanY = -scanRadius;
                    scanX++;
                    // 当 X 轴超过当前半径时，将半径向外扩展一格，进入下一个“洋葱皮”圈层
                    if (scanX > scanRadius) {
                        scanRadius++;
                        scanX = -scanRadius;
                        scanY = -scanRadius;
                        scanZ = -scanRadius;
                    }
                }
            }

            // 内部方块已在更小的半径时扫描过，跳过它们，只扫描当前圈层的外表面
            if (scanRadius > 0 && scanRadius <= maxRadius) {
                // In a column with |x| < r and |y| < r, only z = -r and z = r lie on shell r. With
                // r = 2, (0, 0, -2) is checked, then (0, 0, -1) jumps to (0, 0, 2); shell 1 costs
                // 26 checks, not 27.
                if (Math.abs(scanX) != scanRadius && Math.abs(scanY) != scanRadius && scanZ > -scanRadius && scanZ < scanRadius) {
                    // 若 X 和 Y 都不是当前半径的边界，直接跳到这一切片的最后一层
                    scanZ = scanRadius;
                }
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        nbt.m_128405_("AliveTicks", aliveTicks);
        nbt.m_128379_("HasAnnounced", hasAnnounced);
        nbt.m_128405_("CurrentRadius", scanRadius);
        nbt.m_128405_("ScanX", scanX);
        nbt.m_128405_("ScanY", scanY);
        nbt.m_128405_("ScanZ", scanZ);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // Restoring aliveTicks keeps the lifespan running from its saved value instead of
        // restarting.
        this.aliveTicks = nbt.m_128451_("AliveTicks");
        this.hasAnnounced = nbt.m_128471_("HasAnnounced");
        // 如果没有保存就默认为 0 开始扫描
        this.scanRadius = nbt.m_128441_("CurrentRadius") ? nbt.m_128451_("CurrentRadius") : 0;
        this.scanX = nbt.m_128441_("ScanX") ? nbt.m_128451_("ScanX") : 0;
        this.scanY = nbt.m_128441_("ScanY") ? nbt.m_128451_("ScanY") : 0;
        this.scanZ = nbt.m_128441_("ScanZ") ? nbt.m_128451_("ScanZ") : 0;
    }
}
