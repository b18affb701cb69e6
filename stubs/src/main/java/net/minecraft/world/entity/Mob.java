// Stand-in for Minecraft's Mob: goal selectors (no AI runs) and melee attacks.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_8099_();
    }

    /** registerGoals */
    protected void m_8099_() {
    }

    /** customServerAiStep: each server tick. */
    protected void m_8024_() {
    }

    /** doHurtTarget: hurts the target by ATTACK_DAMAGE; true on a hit. */
    public boolean m_7327_(Entity target) {
        AttributeInstance damage = m_21051_(Attributes.f_22281_);
        return target instanceof LivingEntity living
                && living.hurt(new DamageSource(this), damage == null ? 0.0f : (float) damage.getValue());
    }

    @Override
    public void tick() {
        super.tick();
        if (!m_9236_().m_5776_()) m_8024_();
    }
}
