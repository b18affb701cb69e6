/*
 * On the client side, links the King of Stagnation entity type to KingOfStagnationRenderer and the
 * guardian block entity type to GuardianBlockEntityRenderer.
 */
package com.example.magic_pollution.event;

import com.example.magic_pollution.block.entity.client.GuardianBlockEntityRenderer;
import com.example.magic_pollution.entity.client.KingOfStagnationRenderer;
import com.example.magic_pollution.registry.ModBlockEntities;
import com.example.magic_pollution.registry.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Renderers exist only on the client, and RegisterRenderers is posted on the mod bus.
 */
@Mod.EventBusSubscriber(modid = "magic_pollution", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientEvents {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor references act as factories. The event calls them with its own context
        // when a renderer is built, and each registry object is resolved with get() when the event
        // fires.
        event.registerEntityRenderer(ModEntities.KING_OF_STAGNATION.get(), KingOfStagnationRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.GUARDIAN_BLOCK_ENTITY.get(), GuardianBlockEntityRenderer::new);
    }
}
