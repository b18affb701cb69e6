/*
 * Registers the single king_of_stagnation entity type in the MONSTER category, built from
 * KingOfStagnationEntity's constructor.
 */
package com.example.magic_pollution.registry;

import com.example.magic_pollution.entity.KingOfStagnationEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "magic_pollution");

    /**
     * The string passed to m_20712_ repeats the registry id; if one is renamed, the other does not
     * follow.
     */
    public static final RegistryObject<EntityType<KingOfStagnationEntity>> KING_OF_STAGNATION =
            ENTITIES.register("king_of_stagnation", () -> EntityType.Builder.m_20704_(KingOfStagnationEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.0f, 2.5f)
                    .m_20712_("king_of_stagnation"));

    /**
     * Attach this to the mod event bus, or the type is never registered.
     */
    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }
}
