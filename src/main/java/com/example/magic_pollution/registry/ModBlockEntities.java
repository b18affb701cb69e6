/*
 * Declares four block entity types, each tied to one block from ModBlocks. They sit in a deferred
 * register that only takes effect once register is given the event bus.
 */
package com.example.magic_pollution.registry;

import com.example.magic_pollution.block.entity.GuardianBlockEntity;
import com.example.magic_pollution.block.entity.MagicPollutionCoreBlockEntity;
import com.example.magic_pollution.block.entity.ManagerBlockEntity;
import com.example.magic_pollution.block.entity.PurifiedCoreBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "magic_pollution");

    /**
     * Each supplier calls ModBlocks' .get() only when the register invokes it, so the block must
     * already be registered by then; defining the field alone does not touch the block.
     */
    public static final RegistryObject<BlockEntityType<MagicPollutionCoreBlockEntity>> MAGIC_POLLUTION_CORE =
            BLOCK_ENTITIES.register("magic_pollution_core", () ->
                    BlockEntityType.Builder.m_155273_(MagicPollutionCoreBlockEntity::new, ModBlocks.MAGIC_POLLUTION_CORE.get()).m_58966_(null));

    /**
     * The id here is purified_core, while the block it binds is registered as purified_core_block.
     */
    public static final RegistryObject<BlockEntityType<PurifiedCoreBlockEntity>> PURIFIED_CORE =
            BLOCK_ENTITIES.register("purified_core", () ->
                    BlockEntityType.Builder.m_155273_(PurifiedCoreBlockEntity::new, ModBlocks.PURIFIED_CORE_BLOCK.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<GuardianBlockEntity>> GUARDIAN_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("guardian_block", () ->
                    BlockEntityType.Builder.m_155273_(GuardianBlockEntity::new, ModBlocks.GUARDIAN_BLOCK.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<ManagerBlockEntity>> MANAGER_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("manager_block", () ->
                    BlockEntityType.Builder.m_155273_(ManagerBlockEntity::new, ModBlocks.MANAGER_BLOCK.get()).m_58966_(null));

    /**
     * Must be called with the mod event bus; until then none of these types is registered and the
     * fields have nothing to return.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
