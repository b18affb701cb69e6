/*
 * Tests what follows a player's death. On open ground, a magic pollution core block is planted at
 * the death spot, recorded in ModWorldData and announced. Under any of six protections no core is
 * made; instead the player gets two 200-tick effects, a particle and a message naming the reason.
 * The tests also pin the core exclusion distance between 127 and 128 blocks and check that a
 * raised max health survives respawn.
 */
package com.example.magic_pollution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.magic_pollution.config.ModCommonConfig;
import com.example.magic_pollution.registry.ModBlocks;
import com.example.magic_pollution.registry.ModEntities;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class DeathTest extends ModTestBase {
    private static final BlockPos AT = new BlockPos(0, 64, 0);

    /**
     * Sets a vanilla block at pos.m_7495_(), spawns a player at pos and deals 100 damage, well
     * over the 20 max health of a fresh player, so the player dies there.
     */
    private ServerPlayer dieAt(BlockPos pos) {
        set(level, pos.m_7495_(), Blocks.f_50069_);
        ServerPlayer player = player(pos);
        player.hurt(new DamageSource(null), 100.0f);
        return player;
    }

    @Test
    void deathPlantsAndRecordsACore() {
        ServerPlayer player = dieAt(AT);

        assertTrue(level.m_8055_(AT).m_60713_(ModBlocks.MAGIC_POLLUTION_CORE.get()));
        assertEquals(List.of(AT), data().getPollutionCores());
        assertTrue(told(player, "message.magic_pollution.pollution_born"));
        assertNotNull(level.m_7702_(AT));
    }

    @Test
    void eachProtectionGivesTheResiduePenaltyInstead() {
        // Each entry pairs by index with messages. A sanctuary of radius 20 exactly 20 blocks away
        // protects, and so does a guardian 60 blocks away. A core limit of 1 with one far core,
        // and a single core 127 blocks away, both block a new core.
        List<Consumer<DeathTest>> protections = List.of(
                t -> t.data().setRitualInProgress(true),
                t -> t.add(ModEntities.KING_OF_STAGNATION.get().m_20615_(t.level), new BlockPos(100, 64, 0)),
                t -> t.data().addSanctuary(new BlockPos(20, 64, 0), 20.0),
                t -> t.data().addGuardian(new BlockPos(60, 64, 0)),
                t -> {
                    t.config(ModCommonConfig.POLLUTION_CORE_LIMIT, 1);
                    t.data().addPollutionCore(new BlockPos(5000, 64, 0));
                },
                t -> t.data().addPollutionCore(new BlockPos(127, 64, 0)));
        List<String> messages = List.of("ritual_protected", "boss_intimidate", "sanctuary_protected",
                "sanctuary_protected", "core_limit_reached", "core_limit_reached");

        for (int i = 0; i < protections.size(); i++) {
            // Each protection gets a fresh DeathTest with its own level, so one protection's world
            // data cannot carry into the next.
            DeathTest scene = new DeathTest();
            protections.get(i).accept(scene);
            // The count is taken after setup, because two of the setups add a core themselves.
            int coresBefore = scene.data().getPollutionCores().size();
            ServerPlayer player = scene.dieAt(AT);
            // @AfterEach runs only for the outer instance, so the scene's config change is put
            // back by hand. Config values are shared, so without this the next scene would inherit
            // it.
            scene.restoreConfig();

            String why = messages.get(i);
            assertTrue(told(player, "message.magic_pollution." + why), why);
            assertFalse(scene.level.m_8055_(AT).m_60713_(ModBlocks.MAGIC_POLLUTION_CORE.get()), why);
            assertEquals(coresBefore, scene.data().getPollutionCores().size(), why);
            MobEffectInstance slowness = player.getEffect(MobEffects.f_19597_);
            assertEquals(200, slowness.getDuration(), why);
            assertEquals(200, player.getEffect(MobEffects.f_19613_).getDuration(), why);
            assertTrue(scene.level.particles.contains(ParticleTypes.f_123799_), why);
        }
    }

    @Test
    void aCoreJustOutsideTheExclusionRadiusDoesNotBlockANewOne() {
        data().addPollutionCore(new BlockPos(128, 64, 0));
        dieAt(AT);
        // One block further than the 127 case, the old core no longer blocks, so both records
        // exist.
        assertEquals(2, data().getPollutionCores().size());
    }

    @Test
    void respawnKeepsTheRaisedMaxHealthAndRefillsIt() {
        ServerPlayer player = dieAt(AT);
        player.m_21051_(Attributes.f_22276_).m_22100_(26.0);

        ServerPlayer respawned = level.m_7654_().m_6846_().respawn(player);

        assertEquals(26.0, respawned.m_21051_(Attributes.f_22276_).m_22115_());
        // The refilled health matches the raised 26, not the default 20.
        assertEquals(26.0f, respawned.m_21223_());
    }
}
