/*
 * Tests pollution cores and their effects on the world. A placed core converts blocks within a
 * radius that grows over the spread time, skipping protected blocks, and each tick keeps to the
 * scan and change caps. Blocks placed inside a core radius turn polluted unless protected, and
 * stale core records are dropped. Players on polluted ground or inside a radius are weakened, and
 * monsters killed on polluted ground drop shards and a jackpot item.
 */
package com.example.magic_pollution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.magic_pollution.config.ModCommonConfig;
import com.example.magic_pollution.entity.KingOfStagnationEntity;
import com.example.magic_pollution.registry.ModBlocks;
import com.example.magic_pollution.registry.ModEntities;
import com.example.magic_pollution.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class PollutionTest extends ModTestBase {
    private static final BlockPos CORE = new BlockPos(0, 64, 0);

    private static Block polluted() { return ModBlocks.POLLUTED_COBBLESTONE.get(); }

    /**
     * Places a one-item stack at pos as player. The item must be a BlockItem or the cast fails.
     */
    private void place(ServerPlayer player, BlockPos pos, net.minecraft.world.item.Item item) {
        ((BlockItem) item).place(player, pos, new ItemStack(item));
    }

    @Test
    void placedCoreSpreadsOverItsRadiusThenStops() {
        config(ModCommonConfig.POLLUTION_RADIUS, 10.0);
        config(ModCommonConfig.POLLUTION_SPREAD_TICKS, 40);
        // A 25 × 25 floor one level below the core, two blocks wider on each side than the radius
        // of 10, so its edges show where the spread stops.
        for (int x = -12; x <= 12; x++) for (int z = -12; z <= 12; z++) set(level, CORE.m_7918_(x, -1, z), Blocks.f_50069_);
        set(level, CORE.m_7918_(1, -1, 0), Blocks.f_49990_);
        set(level, CORE.m_7918_(2, -1, 0), Blocks.f_49991_);
        set(level, CORE.m_7918_(3, -1, 0), Blocks.f_50752_);
        // A sanctuary of radius 0 covers only the floor block at (-5, -1, 0).
        data().addSanctuary(CORE.m_7918_(-5, -1, 0), 0.0);

        // Placing through the item records the core. The player stands 30 blocks away, outside the
        // radius.
        place(player(CORE.m_7918_(0, 0, 30)), CORE, ModItems.MAGIC_POLLUTION_CORE.get());
        assertEquals(List.of(CORE), data().getPollutionCores());
        tick(20);
        // The radius grows with time: 20 of the 40 spread ticks give 5.0 of the full 10.0.
        assertEquals(5.0, data().getCoreRadius(CORE), 1e-9);
        tick(380);

        assertTrue(count(CORE.m_7495_(), 12, polluted()) > 250);
        assertTrue(level.m_8055_(CORE).m_60713_(ModBlocks.MAGIC_POLLUTION_CORE.get()));
        // The three blocks set at x = 1, 2 and 3 are of kinds the spread leaves untouched.
        assertTrue(level.m_8055_(CORE.m_7918_(1, -1, 0)).m_60713_(Blocks.f_49990_));
        assertTrue(level.m_8055_(CORE.m_7918_(2, -1, 0)).m_60713_(Blocks.f_49991_));
        assertTrue(level.m_8055_(CORE.m_7918_(3, -1, 0)).m_60713_(Blocks.f_50752_));
        assertTrue(level.m_8055_(CORE.m_7918_(-5, -1, 0)).m_60713_(Blocks.f_50069_));
        // x = 11 lies just beyond the radius of 10.
        assertTrue(level.m_8055_(CORE.m_7918_(11, -1, 0)).m_60713_(Blocks.f_50069_));
        assertTrue(level.m_8055_(CORE.m_7918_(0, 10, 0)).m_60795_());

        // Once finished the core stops: a new block inside its radius stays as it is.
        set(level, CORE.m_7918_(0, 3, 0), Blocks.f_50069_);
        tick(100);
        assertTrue(level.m_8055_(CORE.m_7918_(0, 3, 0)).m_60713_(Blocks.f_50069_));

        // Removing the core block through the level also drops its record.
        level.m_46961_(CORE, false);
        assertTrue(data().getPollutionCores().isEmpty());
    }

    @Test
    void eachTickScansAndChangesNoMoreThanConfigured() {
        config(ModCommonConfig.POLLUTION_RADIUS, 10.0);
        config(ModCommonConfig.POLLUTION_SPREAD_TICKS, 20);
        config(ModCommonConfig.BLOCK_SCANS_PER_TICK, 5000);
        config(ModCommonConfig.BLOCK_MAX_CHANGES_PER_TICK, 3);
        // The 9261-block stone cube has the core at its centre. With 5000 scans allowed, only the
        // change cap of 3 limits the first tick.
        fill(CORE, 10, Blocks.f_50069_);
        set(level, CORE, ModBlocks.MAGIC_POLLUTION_CORE.get());
        tick(1);
        assertEquals(3, count(CORE, 10, polluted()));

        config(ModCommonConfig.BLOCK_SCANS_PER_TICK, 10);
        config(ModCommonConfig.BLOCK_MAX_CHANGES_PER_TICK, 100);
        // Config values are shared, so the new scene sees the 10 and 100 caps while using its own
        // level.
        PollutionTest scene = new PollutionTest();
        scene.fill(CORE, 10, Blocks.f_50069_);
        set(scene.level, CORE, ModBlocks.MAGIC_POLLUTION_CORE.get());
        scene.tick(20);
        int changed = scene.count(CORE, 10, polluted());
        // Ten scans per tick for 20 ticks check at most 200 positions, so at most 200 blocks can
        // change; here the scan cap is what binds.
        assertTrue(changed > 0 && changed <= 200, "changed " + changed);
    }

    @Test
    void blocksPlacedInsideACoreRadiusBecomePollutedUnlessProtected() {
        set(level, CORE, ModBlocks.MAGIC_POLLUTION_CORE.get());
        data().addPollutionCore(CORE);
        data().updateCoreRadius(CORE, 8.0);
        ServerPlayer player = player(CORE.m_7918_(0, 0, 20));
        net.minecraft.world.item.Item relic = ModItems.PURIFICATION_BLOCK.get();

        // (5, 0, 5) lies about 7.07 from the core, inside 8, while (6, 0, 6) lies about 8.49 away,
        // outside.
        place(player, CORE.m_7918_(5, 0, 5), relic);
        place(player, CORE.m_7918_(6, 0, 6), relic);
        // A sanctuary of radius 1 protects this placement, even though it is 5 blocks from the
        // core.
        data().addSanctuary(CORE.m_7918_(-5, 0, 0), 1.0);
        place(player, CORE.m_7918_(-5, 0, 0), relic);
        // A core placed inside another core's radius stays a core and is recorded.
        place(player, CORE.m_7918_(0, 0, 4), ModItems.MAGIC_POLLUTION_CORE.get());

        assertTrue(level.m_8055_(CORE.m_7918_(5, 0, 5)).m_60713_(polluted()));
        assertTrue(level.m_8055_(CORE.m_7918_(6, 0, 6)).m_60713_(ModBlocks.PURIFICATION_BLOCK.get()));
        assertTrue(level.m_8055_(CORE.m_7918_(-5, 0, 0)).m_60713_(ModBlocks.PURIFICATION_BLOCK.get()));
        assertTrue(level.m_8055_(CORE.m_7918_(0, 0, 4)).m_60713_(ModBlocks.MAGIC_POLLUTION_CORE.get()));
        assertTrue(data().getPollutionCores().contains(CORE.m_7918_(0, 0, 4)));

        // A King of Stagnation 11 blocks from the core also protects a placement 3 blocks from it.
        KingOfStagnationEntity king = add(ModEntities.KING_OF_STAGNATION.get().m_20615_(level), CORE.m_7918_(0, 0, -11));
        place(player, CORE.m_7918_(0, 0, -3), relic);
        assertTrue(level.m_8055_(CORE.m_7918_(0, 0, -3)).m_60713_(ModBlocks.PURIFICATION_BLOCK.get()));
        king.discard();
        tick(1);
        place(player, CORE.m_7918_(0, 0, -2), relic);
        // One tick after the discard, a placement in the radius is polluted again.
        assertTrue(level.m_8055_(CORE.m_7918_(0, 0, -2)).m_60713_(polluted()));
    }

    @Test
    void recordsOfCoresWhoseBlockIsGoneAreDropped() {
        // ghost is recorded as a core, but no core block ever stands there.
        BlockPos ghost = new BlockPos(500, 64, 0);
        set(level, CORE, ModBlocks.MAGIC_POLLUTION_CORE.get());
        data().addPollutionCore(CORE);
        data().addPollutionCore(ghost);
        ServerPlayer player = player(new BlockPos(1000, 64, 0));

        // Any placement, even one 1000 blocks away and outside every radius, drops the stale
        // record.
        place(player, new BlockPos(1000, 70, 0), ModItems.PURIFICATION_BLOCK.get());
        assertEquals(List.of(CORE), data().getPollutionCores());

        data().addPollutionCore(ghost);
        // Ticking drops it as well, within 40 ticks.
        tick(40);
        assertEquals(List.of(CORE), data().getPollutionCores());
    }

    @Test
    void playersOnPollutedGroundOrInACoreRadiusAreWeakenedEvery40Ticks() {
        config(ModCommonConfig.POLLUTION_SPREAD_TICKS, 20);
        set(level, CORE, ModBlocks.MAGIC_POLLUTION_CORE.get());
        data().addPollutionCore(CORE);
        set(level, new BlockPos(200, 63, 0), polluted());
        // onPolluted stands on a polluted block far from any core, while inRadius stands 30 blocks
        // from the core with nothing set beneath it.
        ServerPlayer onPolluted = player(new BlockPos(200, 64, 0));
        ServerPlayer inRadius = player(new BlockPos(30, 64, 0));
        set(level, new BlockPos(400, 63, 0), polluted());
        // The sanctuary prevents the effects even though inSanctuary also stands on polluted
        // ground.
        data().addSanctuary(new BlockPos(400, 64, 0), 5.0);
        ServerPlayer inSanctuary = player(new BlockPos(400, 64, 0));
        ServerPlayer faraway = player(new BlockPos(600, 64, 0));

        // The 40-tick interval is separate from the 20-tick spread setting. After 39 ticks there
        // is nothing; the 40th tick applies both effects for 60 ticks.
        tick(39);
        assertNull(onPolluted.getEffect(MobEffects.f_19597_));
        tick(1);
        for (ServerPlayer p : List.of(onPolluted, inRadius)) {
            assertEquals(60, p.getEffect(MobEffects.f_19597_).getDuration());
            assertEquals(60, p.getEffect(MobEffects.f_19613_).getDuration());
        }
        assertNull(inSanctuary.getEffect(MobEffects.f_19597_));
        assertNull(faraway.getEffect(MobEffects.f_19613_));
    }

    @Test
    void monstersKilledOnPollutedStoneDropShardsAndTheJackpot() {
        config(ModCommonConfig.SHARD_DROP_MULTIPLIER, 1.0);
        config(ModCommonConfig.JACKPOT_CHANCE, 1.0);
        ServerPlayer player = player(new BlockPos(0, 64, 5));
        set(level, CORE.m_7495_(), polluted());
        monster(CORE).hurt(new DamageSource(player), 100.0f);

        List<ItemStack> drops = drops();
        // The shard comes first and the scythe second, in the level's entity order.
        assertEquals(2, drops.size());
        assertTrue(drops.get(0).m_150930_(ModItems.HEART_SHARD.get()));
        ItemStack scythe = drops.get(1);
        assertEquals("Jackpot Scythe (Prototype)", scythe.getHoverName().getString());
        assertEquals(2, scythe.getEnchantments().size());
        assertTrue(level.sounds.contains(SoundEvents.f_12496_));
        assertTrue(level.particles.contains(ParticleTypes.f_123771_));
        assertTrue(told(player, "message.magic_pollution.jackpot"));

        set(level, new BlockPos(10, 63, 0), Blocks.f_50069_);
        // A kill over a vanilla block drops nothing even with both chances at 1.0. With both
        // chances at 0.0, a kill on polluted ground drops nothing either, so the count stays at 2.
        monster(new BlockPos(10, 64, 0)).hurt(new DamageSource(player), 100.0f);
        config(ModCommonConfig.SHARD_DROP_MULTIPLIER, 0.0);
        config(ModCommonConfig.JACKPOT_CHANCE, 0.0);
        monster(CORE).hurt(new DamageSource(player), 100.0f);
        assertEquals(2, drops().size());
    }
}
