/*
 * Tests the purification chain. Purification logic used on a pollution core turns it into the King
 * of Stagnation, whose death leaves a purified core. The purified core cleans polluted blocks from
 * the inside out, then expires. Pure residue on a purified core, or a purification crystal on a
 * purification block, each make a guarded area that ends when its block is broken. The manager
 * sweeps once a day until its lifespan ends, and the guardian summons golems while monsters are
 * near.
 */
package com.example.magic_pollution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.magic_pollution.block.entity.GuardianBlockEntity;
import com.example.magic_pollution.block.entity.ManagerBlockEntity;
import com.example.magic_pollution.config.ModCommonConfig;
import com.example.magic_pollution.entity.KingOfStagnationEntity;
import com.example.magic_pollution.registry.ModBlocks;
import com.example.magic_pollution.registry.ModEntities;
import com.example.magic_pollution.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class PurificationTest extends ModTestBase {
    private static final BlockPos CORE = new BlockPos(0, 64, 0);
    private final ServerPlayer player = player(CORE.m_7918_(2, 0, 0));
    /**
     * other stands 40 blocks away, so the messages it receives show how far announcements reach.
     */
    private final ServerPlayer other = player(CORE.m_7918_(40, 0, 0));

    /** The player uses a stack of item on the block at CORE, which is then block. */
    private InteractionResult useOn(Block block, Item item) {
        set(level, CORE, block);
        hold(player, item, 1);
        // Calls the block's use handler with a null hit result and the block state now at CORE.
        return block.m_6227_(level.m_8055_(CORE), level, CORE, player, InteractionHand.MAIN_HAND, null);
    }

    private boolean is(BlockPos pos, Block block) {
        return level.m_8055_(pos).m_60713_(block);
    }

    @Test
    void purificationLogicTurnsACoreIntoTheKing() {
        data().addPollutionCore(CORE);
        assertEquals(InteractionResult.CONSUME, useOn(ModBlocks.MAGIC_POLLUTION_CORE.get(), ModItems.PURIFICATION_LOGIC.get()));

        KingOfStagnationEntity king = all(KingOfStagnationEntity.class).get(0);
        // The king appears at the centre of the block above the core.
        assertEquals(List.of(0.5, 65.0, 0.5), List.of(king.getX(), king.getY(), king.getZ()));
        assertTrue(player.m_21205_().isEmpty());
        assertTrue(level.m_8055_(CORE).m_60795_());
        assertTrue(data().getPollutionCores().isEmpty());
        assertEquals(1, other.messages.size());

        // The king was never given an origin in this test, yet its death leaves a purified core at
        // CORE, so the use itself links the king to that position.
        king.hurt(new DamageSource(player), 1000.0f);
        assertTrue(is(CORE, ModBlocks.PURIFIED_CORE_BLOCK.get()));
    }

    @Test
    void theKingShowsABossBarWeakensWhomItHitsAndLeavesAPurifiedCore() {
        KingOfStagnationEntity king = ModEntities.KING_OF_STAGNATION.get().m_20615_(level);
        king.setOriginCorePos(CORE);
        add(king, CORE.m_7918_(0, 1, 0));
        ServerBossEvent bar = player.bossBars.get(0);

        king.hurt(new DamageSource(player), 150.0f);
        tick(1);
        // The bar is read after a tick, and a hit of 150 leaves it at half.
        assertEquals(0.5f, bar.getProgress());

        assertTrue(king.m_7327_(player));
        // One hit takes the player from 20 health to 10.
        assertEquals(10.0f, player.m_21223_());
        MobEffectInstance weakness = player.getEffect(MobEffects.f_19613_);
        assertEquals(List.of(200, 1), List.of(weakness.getDuration(), weakness.getAmplifier()));

        king.hurt(new DamageSource(player), 1000.0f);
        List<ItemStack> drops = drops();
        // Drops come in order: two of one vanilla item first, then a pure residue.
        assertTrue(drops.get(0).m_150930_(Items.f_42791_) && drops.get(0).getCount() == 2);
        assertTrue(drops.get(1).m_150930_(ModItems.PURE_RESIDUE.get()));
        assertTrue(is(CORE, ModBlocks.PURIFIED_CORE_BLOCK.get()));
        assertEquals(1, other.messages.size());
        tick(1);
        // One tick after the death, the bar is gone from other as well.
        assertTrue(other.bossBars.isEmpty());
    }

    @Test
    void purifiedCoreCleansShellByShellThenFades() {
        smallQuickSweeps();
        config(ModCommonConfig.PURIFIED_LIFESPAN_TICKS, 20);
        fill(CORE, 3, ModBlocks.POLLUTED_COBBLESTONE.get());
        set(level, CORE, ModBlocks.PURIFIED_CORE_BLOCK.get());
        // Setting the block alone registers a sanctuary that reaches at least 10 blocks out.
        assertTrue(data().isInsideSanctuary(CORE.m_7918_(10, 0, 0)));

        tick(1);
        // The first tick converts 100 blocks, the change cap, starting from the inside: (1, 1, 1)
        // is done while the corner (3, 3, 3) is still polluted.
        assertEquals(100, count(CORE, 3, Blocks.f_50652_));
        assertTrue(is(CORE.m_7918_(1, 1, 1), Blocks.f_50652_));
        assertTrue(is(CORE.m_7918_(3, 3, 3), ModBlocks.POLLUTED_COBBLESTONE.get()));
        tick(10);
        // All 342 blocks (343 minus the centre) are done within ten more ticks, and the scanning
        // message goes out only once.
        assertEquals(342, count(CORE, 3, Blocks.f_50652_));
        assertEquals(1, player.messages.stream().filter(m -> m.getKey().equals("message.magic_pollution.purified_core_scanning")).count());
        assertTrue(told(player, "message.magic_pollution.purified_core_scanning"));

        tick(9);
        // The 20 ticks in total reach the 20-tick lifespan, so the block is gone, other is told,
        // and the sanctuary ends.
        assertTrue(level.m_8055_(CORE).m_60795_());
        assertTrue(told(other, "message.magic_pollution.purified_core_expired"));
        assertFalse(data().isInsideSanctuary(CORE.m_7918_(10, 0, 0)));
    }

    /** Using item on block makes a block whose entity is of that class, a guardian area until it is broken. */
    private void assertAwakensAGuardianArea(Block block, Item item, Class<?> blockEntity) {
        assertEquals(InteractionResult.CONSUME, useOn(block, item));

        assertInstanceOf(blockEntity, level.m_7702_(CORE));
        // A point 60 blocks away is still inside the area, and breaking the block ends it.
        assertTrue(data().isInsideSanctuary(CORE.m_7918_(60, 0, 0)));
        assertTrue(player.m_21205_().isEmpty());
        assertEquals(1, other.messages.size());
        level.m_46961_(CORE, false);
        assertFalse(data().isInsideSanctuary(CORE.m_7918_(60, 0, 0)));
    }

    /** A radius of 10 that a purified core or manager sweeps in a tick or two. */
    private void smallQuickSweeps() {
        config(ModCommonConfig.POLLUTION_RADIUS, 10.0);
        config(ModCommonConfig.BLOCK_SCANS_PER_TICK, 5000);
        config(ModCommonConfig.BLOCK_MAX_CHANGES_PER_TICK, 100);
    }

    @Test
    void pureResidueTurnsAPurifiedCoreIntoTheManager() {
        assertAwakensAGuardianArea(ModBlocks.PURIFIED_CORE_BLOCK.get(), ModItems.PURE_RESIDUE.get(), ManagerBlockEntity.class);
    }

    @Test
    void managerSweepsEachDayAndEndsWithItsLifespan() {
        smallQuickSweeps();
        // A lifespan of 24010 lets the sweep at the 24000-tick mark run before the block expires.
        config(ModCommonConfig.MANAGER_LIFESPAN_TICKS, 24010);
        // The 10 × 10 polluted floor lies one level below, with x and z running from -5 to 4.
        for (int x = -5; x < 5; x++) for (int z = -5; z < 5; z++) set(level, CORE.m_7918_(x, -1, z), ModBlocks.POLLUTED_COBBLESTONE.get());
        set(level, CORE, ModBlocks.MANAGER_BLOCK.get());
        data().addGuardian(CORE);

        tick(23999);
        assertEquals(0, count(CORE, 5, Blocks.f_50652_));
        tick(3);
        // Nothing is cleaned before 24000 ticks, and by 24002 all 100 floor blocks are.
        assertEquals(100, count(CORE, 5, Blocks.f_50652_));
        assertTrue(other.messages.get(0).getString().contains("100"));

        ((ManagerBlockEntity) level.m_7702_(CORE)).extendLifespan(5);
        // extendLifespan(5) moves the end from 24010 to 24015, so the block is still there at
        // 24014 and gone at 24015.
        tick(12);
        assertTrue(is(CORE, ModBlocks.MANAGER_BLOCK.get()));
        tick(1);
        assertTrue(level.m_8055_(CORE).m_60795_());
        assertFalse(data().isInsideSanctuary(CORE));
        // Unbreakable: a blast that the obsidian-like guardian block withstands leaves it too.
        assertTrue(ModBlocks.MANAGER_BLOCK.get().m_7325_() >= ModBlocks.GUARDIAN_BLOCK.get().m_7325_());
    }

    @Test
    void purificationCrystalAwakensAGuardianWhoseAreaEndsWhenBroken() {
        assertAwakensAGuardianArea(ModBlocks.PURIFICATION_BLOCK.get(), ModItems.PURIFICATION_CRYSTAL.get(), GuardianBlockEntity.class);
    }

    @Test
    void guardianSummonsNamedGolemsUpToItsLimitWhileMonstersAreNear() {
        config(ModCommonConfig.GUARDIAN_GOLEM_COOLDOWN, 20);
        config(ModCommonConfig.GUARDIAN_GOLEM_LIMIT, 2);
        set(level, CORE, ModBlocks.GUARDIAN_BLOCK.get());
        tick(20);
        // With no monster near, a whole cooldown passes without a golem.
        assertTrue(all(IronGolem.class).isEmpty());

        monster(CORE.m_7918_(5, 0, 0));
        // A monster 5 blocks away brings one summon per 20-tick cooldown.
        tick(20);
        List<IronGolem> golems = all(IronGolem.class);
        assertEquals(1, golems.size());
        assertEquals("Guardian Golem", golems.get(0).m_5446_().getString());
        assertTrue(level.particles.contains(ParticleTypes.f_123796_));
        tick(60);
        // Sixty more ticks allow three more cooldowns, but the limit of 2 holds the count at 2.
        assertEquals(2, all(IronGolem.class).size());
    }
}
