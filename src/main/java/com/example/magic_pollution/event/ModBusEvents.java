/*
 * Listens on the mod event bus and gives Forge the finished attribute set for the boss entity
 * type, built from KingOfStagnationEntity.createAttributes. Living entity types need this mapping
 * before they can spawn.
 */
package com.example.magic_pollution.event;

import com.example.magic_pollution.entity.KingOfStagnationEntity;
import com.example.magic_pollution.registry.ModEntities;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "magic_pollution", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModBusEvents {
    @SubscribeEvent
    public static void entityAttributeEvent(final EntityAttributeCreationEvent event) {
        event.put(ModEntities.KING_OF_STAGNATION.get(), KingOfStagnationEntity.createAttributes().m_22265_());
    }
}
