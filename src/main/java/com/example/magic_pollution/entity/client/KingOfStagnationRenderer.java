/*
 * Renders the boss through GeckoLib with a new KingOfStagnationModel for each renderer, and sets
 * the shadow value to 0.8 in the constructor.
 */
package com.example.magic_pollution.entity.client;

import com.example.magic_pollution.entity.KingOfStagnationEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class KingOfStagnationRenderer extends GeoEntityRenderer<KingOfStagnationEntity> {
    public KingOfStagnationRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new KingOfStagnationModel());
        // 影の半径
        this.f_114477_ = 0.8f;
    }
}
