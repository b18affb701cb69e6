// Stand-in for GeckoLib's RawAnimation: the clips to play, in order, each looping or once.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    /**
     * GeckoLib's Stage holds a loop type and extra ticks, not a boolean.
     */
    public record Stage(String animationName, boolean loop) {}

    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenLoop(String animationName) {
        stages.add(new Stage(animationName, true));
        return this;
    }

    public RawAnimation thenPlay(String animationName) {
        stages.add(new Stage(animationName, false));
        return this;
    }

    public List<Stage> getAnimationStages() { return stages; }

    @Override
    public boolean equals(Object o) { return o instanceof RawAnimation r && r.stages.equals(stages); }

    @Override
    public int hashCode() { return stages.hashCode(); }
}
