/*
 * Block entity for guardian blocks whose static tick does different work per side, both using the
 * configured POLLUTION_RADIUS as the guarded range. On the client, whenever level.m_46467_() is a
 * multiple of 10, it draws a ring of particles around the block if any player in the level holds
 * the obsidian staff. On the server, whenever it is a multiple of GUARDIAN_GOLEM_COOLDOWN, it
 * looks for Monster entities in a cube around the block and, if any are present and that cube
 * holds fewer iron golems than GUARDIAN_GOLEM_LIMIT, spawns one named golem near the block.
 * getRenderBoundingBox widens the render box by the same radius.
 */
package com.example.magic_pollution.block.entity;

import com.example.magic_pollution.config.ModCommonConfig;
import com.example.magic_pollution.registry.ModBlockEntities;
import com.example.magic_pollution.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * 守護者ブロックのブロックエンティティ。
 * 範囲内に敵対的モブがいると、上限までアイアンゴーレムを呼び出す。
 * 範囲はすべての守護者が共通で持つ設定値として扱う。
 */
public class GuardianBlockEntity extends BlockEntity {

    public GuardianBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GUARDIAN_BLOCK_ENTITY.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, GuardianBlockEntity entity) {
        // 【Config連動】汚染半径設定を守護範囲として利用する
        double currentRadius = ModCommonConfig.POLLUTION_RADIUS.get();

        // The radius is read from config on every tick, so both branches follow a changed value on
        // the next tick.
        if (level.m_5776_()) {
            // 黒曜石の杖を持つプレイヤーがいる場合、守護範囲の境界を粒子で可視化する
            if (level.m_46467_() % 10L == 0L) {
                boolean isHoldingStaff = false;
                // Any player in the level counts, however far from this guardian; the loop stops
                // at the first player whose p.m_21205_() or p.m_21206_() stack is the staff.
                for (Player p : level.m_6907_()) {
                    if (p.m_21205_().m_150930_(ModItems.OBSIDIAN_STAFF.get()) || p.m_21206_().m_150930_(ModItems.OBSIDIAN_STAFF.get())) {
                        isHoldingStaff = true;
                        break;
                    }
                }

                if (isHoldingStaff) {
                    // Places 24 particles, one every 15 degrees, on a horizontal circle half a
                    // block up; e.g. with radius 16, i = 90 gives x = block x + 0.5 and z = block
                    // z + 16.5.
                    for (int i = 0; i < 360; i += 15) {
                        double x = pos.m_123341_() + 0.5 + Math.cos(Math.toRadians(i)) * currentRadius;
                        double z = pos.m_123343_() + 0.5 + Math.sin(Math.toRadians(i)) * currentRadius;
                        level.m_7106_(ParticleTypes.f_123771_, x, pos.m_123342_() + 0.5, z, 0, 0.05, 0);
                    }
                }
            }
        } else {
            // サーバー側: 敵対的モブの排除 (クールダウン間隔)
            int cooldown = ModCommonConfig.GUARDIAN_GOLEM_COOLDOWN.get();
            // Every guardian in a level with the same cooldown acts on the same ticks, since the
            // test uses the level's m_46467_ value.
            if (level.m_46467_() % cooldown == 0L) {
                // The area is the block's box grown by currentRadius on every side, a cube rather
                // than the circle drawn on the client, so its corners reach farther than the ring.
                AABB area = new AABB(pos).m_82400_(currentRadius);
                
                // エリア内の敵対的Mobを検索
                List<Monster> enemies = level.m_45976_(Monster.class, area);
                
                if (!enemies.isEmpty()) {
                    // 【Golem個数制限】エリア内の既存ゴーレム数をチェック
                    List<IronGolem> golems = level.m_45976_(IronGolem.class, area);
                    int limit = ModCommonConfig.GUARDIAN_GOLEM_LIMIT.get();
                    
                    // Counts every IronGolem in the cube, named or not; e.g. with a limit of 3 and
                    // 3 golems present nothing spawns, and at most one golem spawns per cooldown
                    // tick.
                    if (golems.size() < limit) {
                        // 【ゴーレム生成】エリア内のゴーレムが上限未満の場合のみ増援を呼ぶ
                        // 置換ではなく新規生成
                        IronGolem ironGolem = EntityType.f_20460_.m_20615_(level);
                        if (ironGolem != null) {
                            // 近傍からランダムにスポーン
                            double offsetX = (level.f_46441_.m_188500_() - 0.5) * 4.0;
                            double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 4.0;
                            ironGolem.m_6034_(pos.m_123341_() + 0.5 + offsetX, pos.m_123342_() + 2.0, pos.m_123343_() + 0.5 + offsetZ);
                            
                            // 守護ゴーレムとしての名前を設定
                            ironGolem.m_6593_(Component.m_237115_("entity.magic_pollution.guardian_golem"));
                            
                            // The golem is added even when level is not a ServerLevel; only the
                            // particle burst below needs one.
                            level.m_7967_(ironGolem);
                            
                            // 【演出】発生演出
                            if (level instanceof ServerLevel slvl) {
                                slvl.m_8767_(ParticleTypes.f_123796_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.5, pos.m_123343_() + 0.5, 
                                        30, 0.5, 0.5, 0.5, 0.05);
                            }
                        }
                    }
                }
            }
        }
    }

    // --- 描画補助 ---

    /**
     * 描画範囲を守護範囲まで広げる
     */
    public AABB getRenderBoundingBox() {
        double currentRadius = ModCommonConfig.POLLUTION_RADIUS.get();
        // Grows the block's box by the same configured radius that tick uses, read at call time.
        return new AABB(this.m_58899_()).m_82400_(currentRadius);
    }
}
