/*
 * Shared test fixture. Besides making levels and loading the mod, its helpers place entities at
 * block centres, set held items and blocks, fill and count cubes of blocks, tick the level, and
 * read back chat messages, dropped items and entities of a class.
 */
package com.example.magic_pollution;

import com.example.magic_pollution.world.ModWorldData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Loads the mod once per JVM as the stand-in host starts a single-player game, gives each test a
 * fresh server level, and puts back the config values a test changed.
 */
public abstract class ModTestBase {
    /**
     * An entity type with no factory and no registry entry. It exists only to give the anonymous
     * Monster subclasses a type.
     */
    private static final EntityType<Monster> ZOMBIE = EntityType.Builder.<Monster>m_20704_(null, MobCategory.MONSTER).m_20712_("zombie");
    /**
     * Holds, for each config value a test changed, the value it had before its first change.
     */
    private final Map<ForgeConfigSpec.ConfigValue<Object>, Object> changedConfig = new HashMap<>();
    /**
     * JUnit makes a new instance for each test method, so each test gets its own level and server.
     */
    protected final ServerLevel level = new ServerLevel(new MinecraftServer());

    @BeforeAll
    static void loadMod() {
        ModLoader.load(Dist.CLIENT);
    }

    @AfterEach
    void restoreConfig() {
        changedConfig.forEach(ForgeConfigSpec.ConfigValue::set);
    }

    @SuppressWarnings("unchecked")
    protected <T> void config(ForgeConfigSpec.ConfigValue<T> value, T setting) {
        // putIfAbsent keeps the first original when a test sets the same value twice, so restoring
        // returns to the value from before the test. Restoring twice is harmless.
        changedConfig.putIfAbsent((ForgeConfigSpec.ConfigValue<Object>) value, value.get());
        value.set(setting);
    }

    protected ModWorldData data() {
        return ModWorldData.get(level);
    }

    protected ServerPlayer player(BlockPos at) {
        return add(new ServerPlayer(level), at);
    }

    protected Monster monster(BlockPos at) {
        // Monster is abstract in vanilla, hence the empty anonymous subclass.
        return add(new Monster(ZOMBIE, level) {}, at);
    }

    protected <T extends Entity> T add(T entity, BlockPos at) {
        // Adding 0.5 on x and z puts the entity in the middle of the block, at the block's own y.
        entity.m_6034_(at.m_123341_() + 0.5, at.m_123342_(), at.m_123343_() + 0.5);
        // The entity joins the level it was created with, so add works for both client and server
        // levels.
        entity.m_9236_().m_7967_(entity);
        return entity;
    }

    protected static void hold(Player player, Item item, int count) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
    }

    protected static void set(Level level, BlockPos pos, Block block) {
        level.m_7731_(pos, block.m_49966_(), 3);
    }

    /** Fills the cube of side 2r+1 around center with block. */
    protected void fill(BlockPos center, int r, Block block) {
        // Covers (2r+1)^3 positions: r = 3 gives 343, and r = 10 gives 9261.
        for (int x = -r; x <= r; x++)
            for (int y = -r; y <= r; y++)
                for (int z = -r; z <= r; z++) set(level, center.m_7918_(x, y, z), block);
    }

    /** How many blocks of this kind lie in the cube of side 2r+1 around center. */
    protected int count(BlockPos center, int r, Block block) {
        int n = 0;
        for (int x = -r; x <= r; x++)
            for (int y = -r; y <= r; y++)
                for (int z = -r; z <= r; z++) if (level.m_8055_(center.m_7918_(x, y, z)).m_60713_(block)) n++;
        return n;
    }

    protected void tick(int times) {
        for (int i = 0; i < times; i++) level.tick();
    }

    /** Whether the player was sent this translatable message, and its text resolved from the lang file. */
    protected static boolean told(Player player, String key) {
        // A message whose text still equals its key counts as not told.
        return player.messages.stream().anyMatch(m -> m.getKey().equals(key) && !m.getString().equals(key));
    }

    protected List<ItemStack> drops() {
        // Stacks come back in the level's entity order, which tests rely on when they index into
        // drops.
        return level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem()).toList();
    }

    protected <T extends Entity> List<T> all(Class<T> type) {
        return level.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }
}
