/*
 * Declares the mod's six blocks in a deferred register. Each block copies its base properties from
 * a vanilla block via m_60926_, then chained calls override hardness, tool requirement or light.
 * Four of them (magic pollution core, purified core block, guardian, manager) are bound to block
 * entity types in ModBlockEntities. All six get a BlockItem in ModItems under the same id.
 */
package com.example.magic_pollution.registry;

import com.example.magic_pollution.block.GuardianBlock;
import com.example.magic_pollution.block.MagicPollutionCoreBlock;
import com.example.magic_pollution.block.ManagerBlock;
import com.example.magic_pollution.block.PollutedCobblestoneBlock;
import com.example.magic_pollution.block.PurificationBlock;
import com.example.magic_pollution.block.PurifiedCoreBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Of the six, two pass -1.0f and 3600000.0f to m_60913_ with no m_60999_ call, three pass 50.0f
 * and 1200.0f followed by m_60999_, and PURIFICATION_BLOCK sets only m_60978_(3.0f) on top of the
 * copied properties.
 */
public class ModBlocks {
    /**
     * The suppliers build the blocks lazily at registration time, so ModBlockEntities and ModItems
     * can only call .get() on these fields after that point.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "magic_pollution");

    // 「魔力汚染核」ブロック
    public static final RegistryObject<Block> MAGIC_POLLUTION_CORE = BLOCKS.register("magic_pollution_core",
            () -> new MagicPollutionCoreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50752_)
                    .m_60913_(-1.0f, 3600000.0f) // 岩盤（耐爆発性最強）
                    .m_60918_(SoundType.f_154654_)
                    .m_60953_(state -> 7))); // 光レベル7

    // 「汚染石」ブロック
    public static final RegistryObject<Block> POLLUTED_COBBLESTONE = BLOCKS.register("polluted_cobblestone",
            () -> new PollutedCobblestoneBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50652_)
                    .m_60913_(50.0f, 1200.0f) // 黒曜石並みの耐久性（適正ツール必須）
                    .m_60999_()));

    // 「淀んだ遺物」ブロック
    public static final RegistryObject<Block> PURIFICATION_BLOCK = BLOCKS.register("purification_block",
            () -> new PurificationBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)
                    .m_60978_(3.0f)));

    // 「淀んだ守護者」ブロック
    public static final RegistryObject<Block> GUARDIAN_BLOCK = BLOCKS.register("guardian_block",
            () -> new GuardianBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50273_)
                    .m_60913_(50.0f, 1200.0f) // 黒曜石並みの耐久性（適正ツール必須）
                    .m_60999_()
                    .m_60953_(state -> 15))); // 光レベル15（最大）

    // 「浄化された核」ブロック
    public static final RegistryObject<Block> PURIFIED_CORE_BLOCK = BLOCKS.register("purified_core_block",
            () -> new PurifiedCoreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50752_)
                    .m_60913_(50.0f, 1200.0f) // 黒曜石並みの耐久性（適正ツール必須）
                    .m_60999_()
                    .m_60953_(state -> 15))); // 光レベル15

    // 「淀んだ管理塔」ブロック
    public static final RegistryObject<Block> MANAGER_BLOCK = BLOCKS.register("manager_block",
            () -> new ManagerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50273_)
                    .m_60913_(-1.0f, 3600000.0f) // 破壊不可（爆発にも耐える）
                    .m_60953_(state -> 15)));

    /**
     * Attaches the register to the given bus; the block items and block entity types elsewhere
     * depend on this, since their own suppliers read these fields.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
