// Stand-in for Minecraft's LookAtPlayerGoal: keeps its arguments; no AI runs.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    public final Mob mob;
    public final Class<? extends LivingEntity> lookAtType;
    public final float lookDistance;

    /**
     * Sets no LOOK flag here, unlike Minecraft's goal.
     */
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
    }
}
