/*
 * Points GeckoLib at the boss's geometry, texture and animation files in the magic_pollution
 * namespace. Each method ignores the entity passed in, so every boss instance uses the same three
 * resources.
 */
package com.example.magic_pollution.entity.client;

import com.example.magic_pollution.entity.KingOfStagnationEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class KingOfStagnationModel extends GeoModel<KingOfStagnationEntity> {
    @Override
    public ResourceLocation getModelResource(KingOfStagnationEntity object) {
        return new ResourceLocation("magic_pollution", "geo/king_of_stagnation.geo.json");
    }
    @Override
    public ResourceLocation getTextureResource(KingOfStagnationEntity object) {
        return new ResourceLocation("magic_pollution", "textures/entity/king_of_stagnation.png");
    }
    @Override
    public ResourceLocation getAnimationResource(KingOfStagnationEntity object) {
        // ★重要：ファイル名は .json を付ける
        return new ResourceLocation("magic_pollution", "animations/king_of_stagnation.animation.json");
    }
}
