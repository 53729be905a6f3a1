// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

/**
 * Health from MAX_HEALTH, attributes with the held stacks' modifiers, effects, hurt with Forge's
 * events and a short invulnerability after each hit, death, healing, knockback, and item use.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, Multimap<Attribute, AttributeModifier>> heldModifiers = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    public int f_19802_;
    private float lastHurt;
    @Nullable
    private DamageSource lastDamageSource;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    public boolean f_20911_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        m_21153_(tag.m_128457_("Health"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Vanilla posts Forge's LivingTickEvent first, which can cancel the tick; this stub posts
        // none.
        if (dead) return;
        refreshHeldModifiers();
        updateUsingItem();
        m_8107_();
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (f_19802_ > 0) f_19802_--;
        tickEffects();
    }

    /** Moves by the velocity, then damps it. */
    public void m_8107_() {
        Vec3 motion = m_20184_();
        move(motion);
        Vec3 damped = motion.m_82490_(0.91);
        m_20256_(damped.m_82556_() < 1.0E-6 ? Vec3.f_82478_ : damped);
    }

    public RandomSource m_217043_() { return f_19796_; }

    public MobType m_6336_() { return MobType.f_21640_; }

    @Override
    public boolean m_6087_() { return !m_213877_(); }

    // Attributes and health

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }

    public double m_21133_(Attribute attribute) { return attributes.m_22181_(attribute); }

    public float m_21223_() { return health; }

    public final float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }

    public void m_5634_(float amount) {
        // No LivingHealEvent is posted; in Forge that event can change or cancel the amount.
        if (health > 0.0F) m_21153_(health + amount);
    }

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0.0F; }

    // Equipment

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
        refreshHeldModifiers();
    }

    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(slotOf(hand)); }

    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(slotOf(hand), stack); }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    private static EquipmentSlot slotOf(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    /** The held stacks' modifiers apply while they are held: last tick's are taken off, the current ones put on. */
    public void refreshHeldModifiers() {
        // Only the two hand slots are read; vanilla also applies the modifiers of worn armor.
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND}) {
            Multimap<Attribute, AttributeModifier> old = heldModifiers.remove(slot);
            if (old != null) {
                old.forEach((attribute, modifier) -> {
                    AttributeInstance instance = m_21051_(attribute);
                    if (instance != null) instance.m_22120_(modifier.m_22209_());
                });
            }
            ItemStack stack = m_6844_(slot);
            if (stack.m_41619_()) continue;
            Multimap<Attribute, AttributeModifier> current = stack.m_41638_(slot);
            current.forEach((attribute, modifier) -> {
                AttributeInstance instance = m_21051_(attribute);
                if (instance != null && instance.m_22111_(modifier.m_22209_()) == null) instance.m_22118_(modifier);
            });
            heldModifiers.put(slot, current);
        }
    }

    // Effects

    public boolean m_7292_(MobEffectInstance instance) {
        // Posts none of Forge's MobEffectEvent events and applies no attribute modifiers of the
        // effect, unlike vanilla's addEffect.
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        boolean changed;
        if (old == null) {
            activeEffects.put(instance.m_19544_(), instance);
            changed = true;
        } else {
            changed = old.m_19558_(instance);
        }
        m_6842_(m_21023_(MobEffects.f_19609_));
        return changed;
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) {
            effect.m_6386_(this, attributes, removed.m_19564_());
            m_6842_(m_21023_(MobEffects.f_19609_));
        }
        return removed != null;
    }

    private void tickEffects() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (dead || activeEffects.get(instance.m_19544_()) != instance) continue;
            if (!instance.m_19552_(this)) m_21195_(instance.m_19544_());
        }
    }

    // Damage

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (m_6673_(source) || m_9236_().m_5776_() || health <= 0.0F) return false;
        float dealt = amount;
        // No source skips this cooldown here; vanilla lets sources tagged bypasses_cooldown
        // through.
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
        } else {
            f_19802_ = 20;
        }
        lastHurt = amount;
        m_6475_(source, dealt);
        return true;
    }

    protected void m_6475_(DamageSource source, float amount) {
        // Goes straight to LivingDamageEvent, without Forge's LivingHurtEvent or vanilla's armor,
        // resistance, absorption, shield blocking or knockback.
        LivingDamageEvent event = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0.0F) return;
        lastDamageSource = source;
        m_21153_(health - event.getAmount());
        if (health <= 0.0F) m_6667_(source);
    }

    @Nullable
    public DamageSource m_21225_() { return lastDamageSource; }

    public void m_6667_(DamageSource source) {
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        // Removes the entity at once; vanilla keeps a dead entity for its death animation and
        // removes it after 20 ticks.
        m_142687_(RemovalReason.KILLED);
    }

    @Override
    public void m_6074_() {
        m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE);
    }

    /** Pushed away from (x, z) by the given strength, less the knockback resistance. */
    public void m_147240_(double strength, double x, double z) {
        AttributeInstance resistance = m_21051_(Attributes.f_22278_);
        strength *= 1.0 - (resistance == null ? 0.0 : resistance.m_22135_());
        if (strength <= 0.0) return;
        Vec3 away = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
        Vec3 old = m_20184_();
        // Always lifts the entity and posts no LivingKnockBackEvent; vanilla keeps the old
        // vertical speed when not on the ground and lets that event change or cancel the push.
        m_20334_(old.f_82479_ / 2.0 - away.f_82479_, Math.min(0.4, old.f_82480_ / 2.0 + strength), old.f_82481_ / 2.0 - away.f_82481_);
        f_19864_ = true;
    }

    // Item use

    public void m_6674_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && stack.onEntitySwing(this)) return;
        f_20911_ = true;
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        LivingEntityUseItemEvent.Start event = new LivingEntityUseItemEvent.Start(this, stack, stack.getUseDuration());
        if (MinecraftForge.EVENT_BUS.post(event) || event.getDuration() <= 0) return;
        f_20935_ = stack;
        f_20936_ = event.getDuration();
        usedHand = hand;
    }

    public boolean m_6117_() { return !f_20935_.m_41619_(); }

    public ItemStack m_21211_() { return f_20935_; }

    public int m_21252_() { return m_6117_() ? f_20935_.getUseDuration() - f_20936_ : 0; }

    /** Each tick of use: the item's use tick with the remaining time; when it runs out, the use finishes. */
    private void updateUsingItem() {
        if (!m_6117_()) return;
        // Any other stack object in the hand stops the use; vanilla keeps using when the new stack
        // holds the same item.
        if (m_21120_(usedHand) != f_20935_) {
            m_5810_();
            return;
        }
        f_20935_.onUseTick(m_9236_(), this, f_20936_);
        // Finishes on either side and for every item, with no LivingEntityUseItemEvent.Tick
        // posted; vanilla finishes only on the server and not for items used on release.
        if (m_6117_() && --f_20936_ <= 0) {
            ItemStack using = f_20935_;
            ItemStack result = using.finishUsingItem(m_9236_(), this);
            // The Finish event's result stack is ignored; Forge puts the stack the event ends with
            // into the hand.
            MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, using, 0, result));
            m_5810_();
            if (result != using) m_21008_(usedHand, result);
        }
    }

    public void m_21253_() {
        if (m_6117_() && !MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, f_20935_, f_20936_))) {
            f_20935_.releaseUsing(m_9236_(), this, f_20936_);
        }
        m_5810_();
    }

    public void m_5810_() {
        if (m_6117_()) f_20935_.onStopUsing(this, f_20936_);
        f_20935_ = ItemStack.f_41583_;
        f_20936_ = 0;
    }
}
