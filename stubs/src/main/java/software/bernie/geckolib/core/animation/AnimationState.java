// Stand-in for GeckoLib's AnimationState: what a controller's handler sees this frame.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimationState<T extends GeoEntity> {
    private final boolean isMoving;
    private AnimationController<T> controller;

    /**
     * Only isMoving is kept; GeckoLib also stores the other four arguments.
     */
    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
        this.isMoving = isMoving;
    }

    public boolean isMoving() { return isMoving; }

    public AnimationController<T> getController() { return controller; }

    AnimationState<T> withController(AnimationController<T> controller) {
        this.controller = controller;
        return this;
    }
}
