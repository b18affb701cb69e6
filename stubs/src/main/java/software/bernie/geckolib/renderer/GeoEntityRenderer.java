// Stand-in for GeckoLib's GeoEntityRenderer: checks the model's files and runs the animation
// controllers; nothing is drawn.
package software.bernie.geckolib.renderer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoEntity> extends EntityRenderer<T> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    /** Host part: one frame of the entity; throws naming a missing file or clip. */
    @SuppressWarnings("unchecked")
    public void render(T entity, float partialTick) {
        // Model and texture are only checked to exist; GeckoLib loads and uses them.
        resource(model.getModelResource(entity));
        resource(model.getTextureResource(entity));
        Map<String, Double> clips = new HashMap<>();
        try (Reader in = new InputStreamReader(resource(model.getAnimationResource(entity)).openStream(), StandardCharsets.UTF_8)) {
            JsonObject animations = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("animations");
            animations.entrySet().forEach(e -> {
                JsonObject clip = e.getValue().getAsJsonObject();
                clips.put(e.getKey(), clip.has("animation_length") ? clip.get("animation_length").getAsDouble() : 0.0);
            });
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + model.getAnimationResource(entity), e);
        }
        // Movement here is any horizontal position change since the last tick, and limb swing is
        // passed as zero; GeckoLib derives both from the entity's walk animation.
        boolean moving = entity.getX() != entity.xo || entity.getZ() != entity.zo;
        AnimationState<T> state = new AnimationState<>(entity, 0.0f, 0.0f, partialTick, moving);
        for (AnimationController<?> c : entity.getAnimatableInstanceCache().getManager().getAnimationControllers().values()) {
            ((AnimationController<T>) c).process(state, entity.f_19797_ + partialTick, clips);
        }
    }

    private static URL resource(ResourceLocation location) {
        URL url = Thread.currentThread().getContextClassLoader().getResource("assets/" + location.getNamespace() + "/" + location.getPath());
        if (url == null) throw new IllegalStateException("Missing resource: " + location);
        return url;
    }
}
