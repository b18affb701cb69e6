// Stand-in for Minecraft's HurtByTargetGoal: keeps its arguments; no AI runs.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    public final PathfinderMob mob;
    public final Class<?>[] toIgnoreDamage;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        this.mob = mob;
        this.toIgnoreDamage = toIgnoreDamage;
    }
}
