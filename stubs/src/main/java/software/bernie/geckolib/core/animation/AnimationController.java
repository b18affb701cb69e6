// Stand-in for GeckoLib's AnimationController: plays the clips its handler sets and tracks its state.
package software.bernie.geckolib.core.animation;

import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoEntity> {
    private final T animatable;
    private final String name;
    private final int transitionLength;
    private final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentAnimation;
    private boolean pending;
    private boolean needsReset;
    private double startTick;
    private State animationState = State.STOPPED;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = handler;
    }

    public String getName() { return name; }

    public State getAnimationState() { return animationState; }

    public RawAnimation getCurrentRawAnimation() { return currentAnimation; }

    /** Starts this animation, unless it is the one already set and no reset was forced. */
    public void setAnimation(RawAnimation animation) {
        if (animation == null || (!needsReset && animation.equals(currentAnimation))) return;
        currentAnimation = animation;
        pending = true;
        needsReset = false;
    }

    /** The next setAnimation restarts its clip even when it is the current one. */
    public void forceAnimationReset() { needsReset = true; }

    /**
     * Host part: one frame at this tick: runs the handler, starts a newly set animation, and stops a
     * played-once animation after its length. clipLengths holds the animation file's clips, in seconds.
     */
    public void process(AnimationState<T> state, double tick, Map<String, Double> clipLengths) {
        if (stateHandler.handle(state.withController(this)) == PlayState.STOP) {
            animationState = State.STOPPED;
            currentAnimation = null;
            return;
        }
        if (pending) {
            for (RawAnimation.Stage stage : currentAnimation.getAnimationStages()) {
                if (!clipLengths.containsKey(stage.animationName())) {
                    throw new IllegalStateException("Unable to find animation: " + stage.animationName() + " for " + animatable.getClass().getSimpleName());
                }
            }
            pending = false;
            startTick = tick;
            animationState = State.RUNNING;
        }
        if (animationState != State.RUNNING) return;
        double lengthTicks = 0;
        for (RawAnimation.Stage stage : currentAnimation.getAnimationStages()) {
            if (stage.loop()) return;
            lengthTicks += clipLengths.get(stage.animationName()) * 20.0;
        }
        if (tick - startTick >= lengthTicks) animationState = State.STOPPED;
    }

    public enum State { RUNNING, STOPPED }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }
}
