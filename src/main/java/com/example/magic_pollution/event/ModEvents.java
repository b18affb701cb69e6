/*
 * Connects Forge gameplay events to the pollution-core state held in ModWorldData. Join and leave
 * events keep ACTIVE_BOSSES up to date, and its members act as exclusion zones for the
 * player-death and block-placement handlers. A player's death places a core block at that spot
 * unless a ritual, a nearby boss, a sanctuary or the core limit forbids it; in that case the
 * player gets a penalty instead. Blocks placed within a core's radius become polluted cobblestone,
 * players in polluted areas get effects every 40 ticks, and monster kills on polluted cobblestone
 * roll extra drops. The placement and tick handlers also prune recorded cores whose block is gone.
 */
package com.example.magic_pollution.event;

import com.example.magic_pollution.config.ModCommonConfig;
import com.example.magic_pollution.entity.KingOfStagnationEntity;
import com.example.magic_pollution.registry.ModBlocks;
import com.example.magic_pollution.registry.ModItems;
import com.example.magic_pollution.world.ModWorldData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * No bus is named here, so these handlers go on the default Forge event bus rather than the mod
 * bus that ModBusEvents uses.
 */
@Mod.EventBusSubscriber(modid = "magic_pollution")
public class ModEvents {

    // 読み込み中の王を弱参照のセットで管理
    // In single player the client and server threads both reach this set, so every use of it,
    // iteration included, holds its lock.
    private static final Set<KingOfStagnationEntity> ACTIVE_BOSSES =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent e) {
        if (e.getEntity() instanceof KingOfStagnationEntity boss) {
            // Weak keys let a boss that is no longer referenced drop out even if no leave event
            // removes it. While a boss is present, it counts for the exclusion checks below.
            ACTIVE_BOSSES.add(boss);
        }
    }

    @SubscribeEvent
    public static void onLeave(EntityLeaveLevelEvent e) {
        if (e.getEntity() instanceof KingOfStagnationEntity boss) {
            ACTIVE_BOSSES.remove(boss);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Only clones caused by a death are handled; all other clones are ignored here.
        if (event.isWasDeath()) {
            Player original = event.getOriginal();
            Player newPlayer = event.getEntity();
            AttributeInstance oldMaxHealth = original.m_21051_(Attributes.f_22276_);
            AttributeInstance newMaxHealth = newPlayer.m_21051_(Attributes.f_22276_);
            if (oldMaxHealth != null && newMaxHealth != null) {
                // 死亡前に増えていた最大体力を引き継ぎ、全回復させる
                double oldHealthValue = oldMaxHealth.m_22115_();
                // Only values above 20.0 carry over. For example, 26.0 is written to the new
                // player, while 20.0 leaves the new value as it is. The m_21153_ call comes after
                // that write so that it reads the updated m_21233_().
                if (oldHealthValue > 20.0) {
                    newMaxHealth.m_22100_(oldHealthValue);
                    newPlayer.m_21153_(newPlayer.m_21233_());
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        // Canceled deaths and the m_5776_ side are skipped. The ServerLevel cast below relies on
        // that side check.
        if (event.isCanceled() || event.getEntity().m_9236_().m_5776_()) return;
        if (!(event.getEntity() instanceof Player player)) return;

        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockPos pos = player.m_20183_();

        ModWorldData data = ModWorldData.get(level);

        // 儀式進行中なら最優先で核化を免除
        if (data.isRitualInProgress()) {
            applyResiduePenalty(level, player, pos, Component.m_237115_("message.magic_pollution.ritual_protected"));
            return;
        }

        // The radius is read from config on every death. Each guard below applies the penalty and
        // returns, so the first match picks the message: a death near a boss that is also inside a
        // sanctuary reports boss_intimidate.
        double exclusionRadius = ModCommonConfig.EXCLUSION_RADIUS.get();

        // 1. 王の威光エリア
        synchronized (ACTIVE_BOSSES) {
            for (KingOfStagnationEntity boss : ACTIVE_BOSSES) {
                // Levels are compared by identity, so a boss in another level never matches. The
                // lock covers the whole loop.
                if (boss.m_9236_() == level && boss.m_20183_().m_123314_(pos, exclusionRadius)) {
                    applyResiduePenalty(level, player, pos, Component.m_237115_("message.magic_pollution.boss_intimidate"));
                    return;
                }
            }
        }

        // 2. 浄化結界エリア
        if (data.isInsideSanctuary(pos)) {
            applyResiduePenalty(level, player, pos, Component.m_237115_("message.magic_pollution.sanctuary_protected"));
            return;
        }

        // 核の数が上限を超えていないか ＆ 隣接禁止チェック
        if (data.isCoreLimitReached() || data.isTooCloseToOtherCore(pos)) {
            applyResiduePenalty(level, player, pos, Component.m_237115_("message.magic_pollution.core_limit_reached"));
            return;
        }

        // 核設置成功
        level.m_7731_(pos, ModBlocks.MAGIC_POLLUTION_CORE.get().m_49966_(), 3);
        // The block is set first and then recorded. A recorded position whose block later
        // disappears is pruned as a ghost by onBlockPlaced and onPlayerTick.
        data.addPollutionCore(pos);

        player.m_213846_(Component.m_237115_("message.magic_pollution.pollution_born"));
    }

    @SubscribeEvent
    public static void onMobDeath(LivingDeathEvent event) {
        // This handler receives the same LivingDeathEvent as onEntityDeath. The killer from
        // m_7639_() must be a Player, and the Monster check keeps dead players out.
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (!(event.getEntity() instanceof Monster enemy)) return;

        ServerLevel level = (ServerLevel) enemy.m_9236_();
        BlockPos deathPos = enemy.m_20183_();

        // 汚染地（濁り石の上）での戦闘チェック
        boolean isOnPollutedBlock = level.m_8055_(deathPos.m_7495_()).m_60713_(ModBlocks.POLLUTED_COBBLESTONE.get());
        if (!isOnPollutedBlock) return;

        // 1. 心臓ドロップ（HPに比例）
        double maxHP = enemy.m_21233_();
        double multiplier = ModCommonConfig.SHARD_DROP_MULTIPLIER.get();
        // The chance scales with max health and is capped at 1.0. With a multiplier of 0.01, 20
        // max health gives 0.2, and 100 or more gives 1.0, a certain drop.
        double shardDropChance = Math.min(maxHP * multiplier, 1.0);
        if (level.f_46441_.m_188500_() < shardDropChance) enemy.m_19998_(ModItems.HEART_SHARD.get());

        // 2. 大当たり鎌ドロップ
        double jackpotProb = ModCommonConfig.JACKPOT_CHANCE.get();
        // This is a second, independent draw, so one kill can yield both the shard and the scythe.
        if (level.f_46441_.m_188500_() < jackpotProb) {
            ItemStack jackpotScythe = new ItemStack(Items.f_42393_);
            jackpotScythe.m_41714_(Component.m_237115_("item.magic_pollution.jackpot_scythe_prototype"));
            // Two enchantments, at levels 5 and 3, are added on top of the translated custom name.
            jackpotScythe.m_41663_(Enchantments.f_44977_, 5);
            jackpotScythe.m_41663_(Enchantments.f_44982_, 3);
            enemy.m_19983_(jackpotScythe);

            // 大当たり演出
            level.m_5594_(null, deathPos, SoundEvents.f_12496_, SoundSource.MASTER, 1.0f, 1.0f);
            // Fifty particles one block above the death position, with 0.5 spread on each axis and
            // speed 0.15.
            level.m_8767_(ParticleTypes.f_123771_, deathPos.m_123341_(), deathPos.m_123342_() + 1, deathPos.m_123343_(), 50, 0.5, 0.5, 0.5, 0.15);
            player.m_213846_(Component.m_237115_("message.magic_pollution.jackpot"));
        }
    }

    @SubscribeEvent
    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        // The m_5776_ side is ignored. The instance check also supplies the ServerLevel that
        // ModWorldData.get needs.
        if (event.getLevel().m_5776_()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        BlockPos pPos = event.getPos();
        ModWorldData data = ModWorldData.get(level);
        double exclusionRadius = ModCommonConfig.EXCLUSION_RADIUS.get();
        // 1. 王の威光エリア
        synchronized (ACTIVE_BOSSES) {
            for (KingOfStagnationEntity b : ACTIVE_BOSSES) {
                // Inside a boss's radius the placed block stays as it is, and this early return
                // also skips ghost pruning for the event.
                if (b.m_9236_() == level && b.m_20183_().m_123314_(pPos, exclusionRadius)) return;
            }
        }
        // 2. 浄化結界エリア
        if (data.isInsideSanctuary(pPos)) return;
        // 3. 配置しようとしているのが「核」そのものなら浄化を免除
        if (event.getPlacedBlock().m_60713_(ModBlocks.MAGIC_POLLUTION_CORE.get())) return;

        boolean isPollutedArea = false;
        // ★ 幽霊（存在しない核）をガベージコレクションしながら判定
        List<BlockPos> ghostCores = new ArrayList<>();

        for (BlockPos cPos : data.getPollutionCores()) {
            // A core counts as a ghost only where m_46749_ holds and its block is no longer the
            // core block. Ghosts skip the radius test and are removed after the loop, so the
            // collection from getPollutionCores does not change while it is being iterated.
            if (level.m_46749_(cPos) && !level.m_8055_(cPos).m_60713_(ModBlocks.MAGIC_POLLUTION_CORE.get())) {
                ghostCores.add(cPos);
                continue;
            }
            // After the first match the radius test stops, but the loop keeps going so that every
            // ghost is still collected.
            if (!isPollutedArea) {
                double radius = data.getCoreRadius(cPos);
                // Squared distances avoid a square root. With radius 8 the bound is 64, and a
                // block 5 and 6 away on two axes gives 61, which is inside.
                if (pPos.m_123331_(cPos) <= radius * radius) isPollutedArea = true;
            }
        }
        for (BlockPos ghost : ghostCores) data.removePollutionCore(ghost);
        // 汚染範囲内なら、設置されたブロックを濁り石（POLLUTED_COBBLESTONE）に強制変換
        if (isPollutedArea) level.m_7731_(pPos, ModBlocks.POLLUTED_COBBLESTONE.get().m_49966_(), 2);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once every 40 ticks in the end phase and skips the m_5776_ side. The 60-tick
        // effects below outlast that interval by 20 ticks, so they stay on without a gap while the
        // player remains polluted.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_() || event.player.f_19797_ % 40 != 0) return;
        Player player = event.player;
        ServerLevel level = (ServerLevel) player.m_9236_();
        ModWorldData data = ModWorldData.get(level);
        BlockPos pPos = player.m_20183_();

        // 浄化結界エリア内なら影響なし
        if (data.isInsideSanctuary(pPos)) return;

        // 1. 足元のブロックチェック
        boolean isPolluted = level.m_8055_(pPos.m_7495_()).m_60713_(ModBlocks.POLLUTED_COBBLESTONE.get());

        // 2. 範囲チェック（幽霊核は除去）
        List<BlockPos> ghostCores = new ArrayList<>();
        // Standing on polluted cobblestone already settles the result, so the core scan and its
        // ghost pruning are skipped in that case.
        if (!isPolluted) {
            for (BlockPos cPos : data.getPollutionCores()) {
                if (level.m_46749_(cPos) && !level.m_8055_(cPos).m_60713_(ModBlocks.MAGIC_POLLUTION_CORE.get())) {
                    ghostCores.add(cPos);
                    continue;
                }
                if (!isPolluted) {
                    double radius = data.getCoreRadius(cPos);
                    if (pPos.m_123331_(cPos) <= radius * radius) isPolluted = true;
                }
            }
        }
        for (BlockPos ghost : ghostCores) data.removePollutionCore(ghost);

        if (isPolluted) {
            // 弱体化効果を付与
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0, true, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0, true, false, true));
        }
    }

    /**
     * The shared outcome for every refused core: both effects for 200 ticks, which is ten seconds,
     * at amplifier 0, then the given message, then 30 particles centred on the block and one block
     * up.
     */
    private static void applyResiduePenalty(ServerLevel level, Player player, BlockPos pos, Component message) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 0));
        player.m_213846_(message);
        level.m_8767_(ParticleTypes.f_123799_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, 30, 0.5, 0.5, 0.5, 0.05);
    }
}
