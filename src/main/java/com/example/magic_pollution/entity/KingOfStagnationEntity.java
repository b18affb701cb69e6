/*
 * Defines a GeckoLib-animated boss monster that shows a purple boss bar, fights in melee and
 * applies an effect to living targets it hits. It can remember the position of a core block, and
 * that position survives saving through the two tag methods. When it dies, that position is
 * replaced with a purified core block and a message goes to every player, in addition to fixed
 * item drops. Animation runs through two controllers: one loops walk or Idle depending on
 * movement, and the other plays attack once per swing.
 */
package com.example.magic_pollution.entity;

import com.example.magic_pollution.registry.ModBlocks;
import com.example.magic_pollution.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class KingOfStagnationEntity extends Monster implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Stays null until setOriginCorePos is called or a saved tag restores it. While it is null,
     * death gives the item drops and leaves the world otherwise unchanged.
     */
    private BlockPos originCorePos;
    /**
     * The bar is titled with m_5446_() when the entity is built. The cast is needed because the
     * chained call on the new bar returns a wider type than ServerBossEvent.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS).m_7003_(true);

    public KingOfStagnationEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * Whatever spawns the boss for a core has to call this before the boss dies or is saved.
     * Otherwise there is no position to purify.
     */
    public void setOriginCorePos(BlockPos pos) { this.originCorePos = pos; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (this.originCorePos != null) {
            // The key is written only when a position is set, so a boss with no core saves nothing
            // extra.
            tag.m_128356_("OriginCorePos", this.originCorePos.m_121878_());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The presence check keeps originCorePos null for bosses saved without a core.
        if (tag.m_128441_("OriginCorePos")) {
            this.originCorePos = BlockPos.m_122022_(tag.m_128454_("OriginCorePos"));
        }
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // bossEvent receives the player here and again in m_6452_ below, so the bar's viewers
        // follow these two callbacks.
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Progress is recomputed on every call from m_21223_() over m_21233_(), so the bar follows
        // the ratio without any separate damage hook.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
    }

    @Override
    public void m_6667_(DamageSource cause) {
        super.m_6667_(cause);
        // super runs the usual death handling first. The drops, block placement and broadcast
        // happen only when m_5776_() is false.
        if (!this.m_9236_().m_5776_()) {
            this.m_19983_(new ItemStack(Items.f_42791_, 2));
            this.m_19983_(new ItemStack(ModItems.PURE_RESIDUE.get(), 1));
            if (this.originCorePos != null) {
                // The stored position gets the purified core's default state, whatever block now
                // stands there. The broadcast is sent only in this case.
                this.m_9236_().m_7731_(this.originCorePos, ModBlocks.PURIFIED_CORE_BLOCK.get().m_49966_(), 3);
                this.m_9236_().m_7654_().m_6846_().m_240416_(Component.m_237113_("§b淀みの王は討伐された。土地の浄化が始まります..."), false);
            }
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Sets five attribute values on top of the base monster builder. ModBusEvents finishes the
        // builder with m_22265_, so changes here take effect only through that registration.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 300.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22284_, 10.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win when goals compete. The first selector ranks floating above the melee
        // chase, wandering and looking around. The second answers attackers before it seeks the
        // nearest player.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    // 攻撃が命中した相手に弱体化デバフを付与
    @Override
    public boolean m_7327_(Entity entity) {
        boolean hit = super.m_7327_(entity);
        // The effect is applied only when the hit lands on a living target: 200 ticks, which is
        // ten seconds, at amplifier 1.
        if (hit && entity instanceof LivingEntity living) {
            living.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 1));
        }
        return hit;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Both controllers run side by side, each with a 5-tick transition, so attack can play
        // while walk or Idle keeps looping.
        controllers.add(new AnimationController<>(this, "controller", 5, this::predicate));
        controllers.add(new AnimationController<>(this, "attackController", 5, this::attackPredicate));
    }

    private PlayState predicate(AnimationState<KingOfStagnationEntity> event) {
        // These names must match the keys in the animation file exactly, including case.
        if (event.isMoving()) event.getController().setAnimation(RawAnimation.begin().thenLoop("walk"));
        else event.getController().setAnimation(RawAnimation.begin().thenLoop("Idle"));
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationState<KingOfStagnationEntity> event) {
        // The STOPPED check lets a swing start the one-shot attack only after the previous one has
        // ended. The reset makes thenPlay begin again from its first frame.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
            event.getController().forceAnimationReset();
            event.getController().setAnimation(RawAnimation.begin().thenPlay("attack"));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}
