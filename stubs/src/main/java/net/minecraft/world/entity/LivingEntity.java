// Stand-in for Minecraft's LivingEntity: attributes, health, effects, hands and death.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;
    private float health;
    private boolean dead;
    /** swinging: true while the arm swings. */
    public boolean f_20911_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type).createInstances();
        this.health = m_21233_();
    }

    /** getAttribute: null when this entity lacks it. */
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    /** getHealth */
    public float m_21223_() { return health; }

    /** getMaxHealth */
    public float m_21233_() {
        AttributeInstance max = m_21051_(Attributes.f_22276_);
        return max == null ? 0.0f : (float) max.getValue();
    }

    /** setHealth, between 0 and the maximum */
    public void m_21153_(float health) { this.health = Math.max(0.0f, Math.min(health, m_21233_())); }

    /** heal */
    public void m_5634_(float amount) { if (health > 0.0f) m_21153_(health + amount); }

    /** Lowers health by amount and dies at 0; false when already dead. */
    public boolean hurt(DamageSource source, float amount) {
        if (dead) return false;
        // Damage goes straight to health here; Minecraft's hurt also applies armor,
        // invulnerability ticks and Forge's hurt events.
        m_21153_(health - amount);
        if (health <= 0.0f) m_6667_(source);
        return true;
    }

    /** die: Forge posts LivingDeathEvent first and stops when it is cancelled. */
    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
    }

    public boolean isDead() { return dead; }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }

    /** getMainHandItem */
    public ItemStack m_21205_() { return mainHand; }

    /** getOffhandItem */
    public ItemStack m_21206_() { return offHand; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    /** addEffect */
    public boolean m_7292_(MobEffectInstance effect) {
        // An effect of the same kind is simply replaced here; Minecraft merges it into the current
        // one instead.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }
}
