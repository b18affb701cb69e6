/*
 * Checks that the mod's saved state comes back unchanged. ModWorldData is filled, saved through
 * the level and read into a new ServerLevel. Three block entities are rebuilt from the tags the
 * level saves after 30 ticks and must match the live ones. A king written and read back must still
 * place a purified core block at its stored origin when it takes 1000 damage.
 */
package com.example.magic_pollution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.magic_pollution.entity.KingOfStagnationEntity;
import com.example.magic_pollution.registry.ModBlocks;
import com.example.magic_pollution.registry.ModEntities;
import com.example.magic_pollution.world.ModWorldData;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.junit.jupiter.api.Test;

class SaveLoadTest extends ModTestBase {
    private static final BlockPos A = new BlockPos(0, 64, 0);

    @Test
    void worldDataSurvivesASaveAndALoad() {
        data().addPollutionCore(A);
        data().updateCoreRadius(A, 7.5);
        data().addSanctuary(new BlockPos(500, 64, 0), 12.0);
        data().addGuardian(new BlockPos(1000, 64, 0));
        data().setRitualInProgress(true);

        // The new ServerLevel shares the server but gets its data only from the saved tag, so
        // every assertion below reads what went through the save rather than the live object.
        ModWorldData loaded = ModWorldData.get(new ServerLevel(level.m_7654_(), level.m_8895_().save()));

        assertEquals(List.of(A), loaded.getPollutionCores());
        assertEquals(7.5, loaded.getCoreRadius(A));
        // The sanctuary sits at x = 500 with radius 12: x = 512 is exactly 12 away and must count,
        // and x = 513 is 13 away and must not, so the edge is inclusive.
        assertTrue(loaded.isInsideSanctuary(new BlockPos(512, 64, 0)));
        assertFalse(loaded.isInsideSanctuary(new BlockPos(513, 64, 0)));
        // Of the added positions only the guardian at x = 1000 lies within 500 blocks of x = 1060,
        // so the guardian must make points at least 60 blocks from it count as inside a sanctuary.
        assertTrue(loaded.isInsideSanctuary(new BlockPos(1060, 64, 0)));
        assertTrue(loaded.isRitualInProgress());
    }

    @Test
    void blockEntitiesAndTheKingKeepTheirStateThroughASave() {
        List<Block> blocks = List.of(ModBlocks.MAGIC_POLLUTION_CORE.get(), ModBlocks.PURIFIED_CORE_BLOCK.get(), ModBlocks.MANAGER_BLOCK.get());
        for (int i = 0; i < blocks.size(); i++) set(level, A.m_7918_(1000 * i, 0, 0), blocks.get(i));
        level.saveBlockEntities();
        tick(30);
        Map<BlockPos, CompoundTag> autosaved = level.saveBlockEntities();
        for (int i = 0; i < blocks.size(); i++) {
            BlockPos pos = A.m_7918_(1000 * i, 0, 0);
            CompoundTag saved = autosaved.get(pos);
            BlockEntity reloaded = ((EntityBlock) blocks.get(i)).m_142194_(pos, level.m_8055_(pos));
            reloaded.m_142466_(saved);
            // A non-empty tag rules out a block entity that writes nothing.
            assertNotEquals(new CompoundTag(), saved);
            assertEquals(level.m_7702_(pos).saveWithoutMetadata(), reloaded.saveWithoutMetadata(), blocks.get(i).toString());
        }

        KingOfStagnationEntity king = ModEntities.KING_OF_STAGNATION.get().m_20615_(level);
        CompoundTag withoutCore = new CompoundTag();
        king.m_7380_(withoutCore);
        assertFalse(withoutCore.m_128441_("OriginCorePos"));
        king.setOriginCorePos(new BlockPos(-300, -60, 1200));
        CompoundTag saved = new CompoundTag();
        king.m_7380_(saved);
        KingOfStagnationEntity reloaded = ModEntities.KING_OF_STAGNATION.get().m_20615_(level);
        reloaded.m_7378_(saved);
        add(reloaded, A);
        reloaded.hurt(new DamageSource(null), 1000.0f);
        // The origin reaches the reloaded king only through the saved tag, so the purified core
        // block there proves the position survived.
        assertTrue(level.m_8055_(new BlockPos(-300, -60, 1200)).m_60713_(ModBlocks.PURIFIED_CORE_BLOCK.get()));
    }
}
