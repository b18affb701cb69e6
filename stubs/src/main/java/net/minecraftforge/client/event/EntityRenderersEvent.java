// Stand-in for Forge's EntityRenderersEvent: only RegisterRenderers, which keeps the providers by type.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new HashMap<>();
        private final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new HashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            entityRenderers.put(type, provider);
        }

        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
            blockEntityRenderers.put(type, provider);
        }

        /** Host part: makes the renderer registered for an entity type, or null. */
        @SuppressWarnings("unchecked")
        public <T extends Entity> EntityRenderer<T> createEntityRenderer(EntityType<T> type) {
            EntityRendererProvider<T> provider = (EntityRendererProvider<T>) entityRenderers.get(type);
            // Builds a new renderer from a context made with no arguments; the game's context
            // instead carries its model sets, renderers and font.
            return provider == null ? null : provider.create(new EntityRendererProvider.Context());
        }

        /** Host part: makes the renderer registered for a block entity type, or null. */
        @SuppressWarnings("unchecked")
        public <T extends BlockEntity> BlockEntityRenderer<T> createBlockEntityRenderer(BlockEntityType<T> type) {
            BlockEntityRendererProvider<T> provider = (BlockEntityRendererProvider<T>) blockEntityRenderers.get(type);
            return provider == null ? null : provider.create(new BlockEntityRendererProvider.Context());
        }
    }
}
