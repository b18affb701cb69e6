// Stand-in for GeckoLib's AnimatableInstanceCache: holds the animatable's controller manager.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimatableManager;

public class AnimatableInstanceCache {
    private final GeoEntity animatable;
    private AnimatableManager manager;

    public AnimatableInstanceCache(GeoEntity animatable) { this.animatable = animatable; }

    /** The manager, whose controllers are collected once, on first use. */
    public AnimatableManager getManager() {
        if (manager == null) manager = new AnimatableManager(animatable);
        return manager;
    }
}
