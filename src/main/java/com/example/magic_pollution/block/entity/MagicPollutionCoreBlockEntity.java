/*
 * Block entity that spreads pollution from a core over a sphere in three phases held in phase: 0
 * grows the radius from zero to POLLUTION_RADIUS over POLLUTION_SPREAD_TICKS ticks, 1 keeps
 * scanning at full radius, and 2 stops all work. Each tick, tick advances aliveTicks and calls
 * performOrbitalScan, which visits up to BLOCK_SCANS_PER_TICK offsets of the cube around the core
 * in a fixed stride order held in scanIndex. It turns at most BLOCK_MAX_CHANGES_PER_TICK eligible
 * blocks outside any sanctuary in ModWorldData into polluted cobblestone. While growing, the
 * radius is synced to ModWorldData and jittered per offset from NOISE_TABLE, and all three
 * counters are saved to NBT so a reloaded core resumes.
 */
package com.example.magic_pollution.block.entity;

import com.example.magic_pollution.config.ModCommonConfig;
import com.example.magic_pollution.registry.ModBlockEntities;
import com.example.magic_pollution.registry.ModBlocks;
import com.example.magic_pollution.world.ModWorldData;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MagicPollutionCoreBlockEntity extends BlockEntity {

    // --- 状態変数 ---
    private int aliveTicks = 0;
    /**
     * Position in the walk through the (2R+1)^3 offsets, kept between ticks so each tick continues
     * the sequence instead of restarting it.
     */
    private int scanIndex = 0;
    private int phase = 0; // 0: 生成中, 1: 維持中, 2: 停止

    // --- ノイズテーブル ---
    private static final float[] NOISE_TABLE = new float[256];
    static {
        // A fixed seed yields the same table on every run, so a given offset always gets the same
        // radius jitter.
        Random rng = new Random(42L);
        for (int i = 0; i < NOISE_TABLE.length; i++) {
            // Values lie in [-1, 1); scaled by 4 in performOrbitalScan, they shift the radius by
            // less than 4 blocks either way.
            NOISE_TABLE[i] = rng.nextFloat() * 2.0f - 1.0f;
        }
    }

    /**
     * コンストラクタ。ブロックエンティティの初期化を行う。
     */
    public MagicPollutionCoreBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MAGIC_POLLUTION_CORE.get(), pos, state);
    }

    /**
     * 毎ティックの処理。エンティティの状態管理（成長/維持）を行う。
     * 
     * @param level ワールド
     * @param pos ブロック位置
     * @param state ブロック状態
     * @param entity ブロックエンティティのインスタンス
     */
    public static void tick(Level level, BlockPos pos, BlockState state, MagicPollutionCoreBlockEntity entity) {
        // Returns for the client and for any level that is not a ServerLevel, since ModWorldData
        // is reached through a ServerLevel.
        if (level.m_5776_() || !(level instanceof ServerLevel serverLevel)) return;

        // 停止済みなら何もしない
        if (entity.phase == 2) return;

        // The configured radius is truncated to an int for the scan cube; e.g. 16.7 gives 16 and a
        // cube side of 33.
        int maxRadius = ModCommonConfig.POLLUTION_RADIUS.get().intValue();
        int maxTicks = ModCommonConfig.POLLUTION_SPREAD_TICKS.get();

        if (entity.phase == 0) {
            // aliveTicks stops at maxTicks in phase 0, so currentRadius never exceeds maxRadius;
            // e.g. maxRadius 16, maxTicks 250 and aliveTicks 125 give 8.0.
            if (entity.aliveTicks < maxTicks) entity.aliveTicks++;
            double currentRadius = maxRadius * ((double) entity.aliveTicks / maxTicks);

            // ワールドデータの半径を20ティックごとに同期
            if (entity.aliveTicks % 20 == 0 || entity.aliveTicks >= maxTicks) {
                // The radius syncs on multiples of 20 and on the last growing tick, so the stored
                // radius reaches full size. With 250, it syncs at 240, about 15.4, then at 250.
                ModWorldData.get(serverLevel).updateCoreRadius(pos, currentRadius);
            }

            // Switching here still lets this tick scan with the growing radius, which has just
            // reached maxRadius.
            if (entity.aliveTicks >= maxTicks) entity.phase = 1;

            entity.performOrbitalScan(serverLevel, pos, currentRadius, maxRadius, maxTicks, false);
        } else if (entity.phase == 1) {
            // In phase 1 aliveTicks keeps counting without a cap, and entityIsFullyCleaned
            // compares it to decide when to stop.
            entity.aliveTicks++;
            // Scanning at full radius without noise reaches blocks inside the sphere that a
            // negative jitter left untouched during growth.
            entity.performOrbitalScan(serverLevel, pos, maxRadius, maxRadius, maxTicks, true);
        }
        // The counters and phase changed this tick, so the next save must write them.
        entity.m_6596_();
    }

    /**
     * 1ティックあたりのスキャン数と変更数を設定値で制限しながら、範囲内のブロックを汚染する。
     * phase 0 では半径にノイズを付与。
     */
    private void performOrbitalScan(ServerLevel level, BlockPos center, double currentRadius, int maxRadius, int maxTicks, boolean isCleanup) {
        // Fetched once per call for the sanctuary check on every candidate block.
        ModWorldData worldData = ModWorldData.get(level);
        
        // 【多次元対応】ワールドの実高さを取得
        int minH = level.m_141937_();
        // Targets with Y below minH or at or above maxH are skipped, keeping the scan inside the
        // level's height range.
        int maxH = level.m_151558_();
        
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        int changes = 0;

        int maxScans = ModCommonConfig.BLOCK_SCANS_PER_TICK.get();
        int maxChanges = ModCommonConfig.BLOCK_MAX_CHANGES_PER_TICK.get();

        int d = maxRadius * 2 + 1; // 探索範囲の辺の長さ (半径がRなら 2R+1)
        // e.g. R = 16 gives d = 33 and 35937 offsets.
        int totalVolume = d * d * d; // 探索範囲の体積

        for (int scan = 0; scan < maxScans; scan++) {
            // 疑似ランダムに次の座標インデックスを進める
            // (簡易的な全域ランダム walk)
            scanIndex = (scanIndex + 179424673) % totalVolume;
            // scanIndex is read as a base-d number: lowest digit X, next Y, rest Z, each shifted
            // by -maxRadius; e.g. d = 33, R = 16 and 1090 give x = -15, y = -16, z = -15.
            int temp = scanIndex;
            int x = (temp % d) - maxRadius;
            temp /= d;
            int y = (temp % d) - maxRadius;
            int z = (temp / d) - maxRadius;

            // 球体判定（中心からの距離）
            int distSq = x * x + y * y + z * z;
            // Offsets outside the sphere still use up one of the maxScans iterations.
            if (distSq > maxRadius * maxRadius) continue;

            int targetY = center.m_123342_() + y;
            if (targetY < minH || targetY >= maxH) continue;

            mutablePos.m_122178_(center.m_123341_() + x, targetY, center.m_123343_() + z);
            
            // 【重要】チャンクが読み込まれていない座標へのアクセスを避けるためのガード
            if (!level.m_46749_(mutablePos)) continue;

            // 通常の動作：現在有効な汚染半径（noisyな半径）に対して判定
            double effectiveRadius = currentRadius;
            if (!isCleanup) {
                // The index depends only on the offset, and & 0xFF keeps it within the 256
                // entries; e.g. x = 1, y = 2, z = 3 gives 31 + 34 + 3 = 68.
                int tIdx = Math.abs(x * 31 + y * 17 + z) & 0xFF;
                effectiveRadius += NOISE_TABLE[tIdx] * 4.0;
            }

            // e.g. distSq 100 with currentRadius 8 and a jitter of +0.5 gives 72.25, so that block
            // waits for a larger radius or the cleanup pass.
            if (distSq <= effectiveRadius * effectiveRadius) {
                BlockState currentState = level.m_8055_(mutablePos);
                // 聖域内は汚染をスキップ
                if (shouldPollute(currentState) && !worldData.isInsideSanctuary(mutablePos)) {

                    // ブロックエンティティがあれば先に削除
                    if (level.m_7702_(mutablePos) != null) {
                        // Any block entity at the target is removed before the block is replaced;
                        // the core itself is never a target because shouldPollute excludes its
                        // block.
                        level.m_46747_(mutablePos);
                    }
                    
                    // Set with flag 2, while the item-driven block swaps in the other blocks use
                    // flag 3.
                    level.m_7731_(mutablePos, ModBlocks.POLLUTED_COBBLESTONE.get().m_49966_(), 2);
                    level.m_8767_(ParticleTypes.f_123760_, mutablePos.m_123341_() + 0.5, mutablePos.m_123342_() + 0.5, mutablePos.m_123343_() + 0.5, 3, 0.1, 0.1, 0.1, 0.05);
                    if (level.f_46441_.m_188501_() < 0.05f) {
                        level.m_5594_(null, mutablePos, SoundEvents.f_215753_, SoundSource.BLOCKS, 0.3f, 0.5f);
                    }
                    // Hitting the change cap ends this tick's scan early; scanIndex keeps the
                    // place reached, so the next tick continues from there.
                    if (++changes >= maxChanges) break;
                }
            }

            // 変更すべきブロックがない状態でも判定を行う
            if (isCleanup && scan == maxScans - 1 && entityIsFullyCleaned(maxTicks, totalVolume, maxScans)) {
                // Reached only when the final scan of a cleanup tick gets past the sphere, height
                // and loaded-chunk checks without the change cap ending the loop first.
                this.phase = 2; // 停止状態へ
                break;
            }
        }
    }

    private boolean entityIsFullyCleaned(int maxTicks, int totalVolume, int maxScans) {
        // Stops once phase 1 has run about one full pass of the cube; e.g. maxTicks 250, 35937
        // offsets and 64 scans per tick need aliveTicks of at least 250 + 561 = 811.
        return this.aliveTicks >= maxTicks + (totalVolume / maxScans);
    }

    /**
     * 汚染対象となるブロックかどうかを判定する。
     * 
     * @param state 判定対象のブロック状態
     * @return 汚染可能であればtrue
     */
    private boolean shouldPollute(BlockState state) {
        // Rejects states for which m_60795_() is true and five listed blocks, among them polluted
        // cobblestone, so already polluted blocks never count as changes, and the core block, so
        // the scan never replaces its own core.
        return !state.m_60795_() && !state.m_60713_(Blocks.f_49990_) && !state.m_60713_(Blocks.f_49991_) 
            && !state.m_60713_(ModBlocks.POLLUTED_COBBLESTONE.get()) && !state.m_60713_(ModBlocks.MAGIC_POLLUTION_CORE.get())
            && !state.m_60713_(Blocks.f_50752_); // 一部の特殊ブロックを除外
    }

    // --- NBT 保存・読み込み ---

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // These three keys must match those read back in m_142466_.
        tag.m_128405_("AliveTicks", aliveTicks);
        tag.m_128405_("Phase", phase);
        tag.m_128405_("ScanIndex", scanIndex);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        aliveTicks = tag.m_128451_("AliveTicks");
        phase = tag.m_128451_("Phase");
        // Restoring scanIndex lets the walk continue from its saved place instead of from 0.
        scanIndex = tag.m_128451_("ScanIndex");
    }
}
