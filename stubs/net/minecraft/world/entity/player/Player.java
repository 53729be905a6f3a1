// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * A player: inventory, cooldowns, creative flag, attack strength from the ticks since the last
 * attack and ATTACK_SPEED, and the actions a session uses (use, release, attack).
 */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    protected int f_36099_;
    private boolean creative;

    protected Player(Level level, UUID uuid) {
        super(EntityType.PLAYER, level);
        setUUID(uuid);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_)
                .m_22266_(ForgeMod.ENTITY_REACH.get());
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        f_36099_++;
        cooldowns.m_41518_();
        inventory.m_36068_();
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    public Inventory m_150109_() { return inventory; }

    public ItemCooldowns m_36335_() { return cooldowns; }

    public boolean m_7500_() { return creative; }

    public void setCreative(boolean creative) { this.creative = creative; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> super.m_6844_(slot);
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> super.m_8061_(slot, stack);
        }
        refreshHeldModifiers();
    }

    /** Ticks between two full-strength attacks. */
    public float m_36333_() { return (float) (20.0 / m_21133_(Attributes.f_22283_)); }

    public float m_36403_(float partialTick) {
        return Math.max(0.0F, Math.min(1.0F, (f_36099_ + partialTick) / m_36333_()));
    }

    public void m_36334_() { f_36099_ = 0; }

    /** Uses the held stack, unless its item is cooling down; the result's stack replaces it. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || cooldowns.m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.use(m_9236_(), this, hand);
        if (result.m_19095_() != stack) m_21008_(hand, result.m_19095_());
        return result.m_19089_();
    }

    /**
     * Hits the target with ATTACK_DAMAGE and the enchantment bonus, scaled by the attack strength,
     * as a player attack; a hit lets the held stack's hurtEnemy run. Then the strength starts over
     * and the arm swings.
     */
    public void m_5706_(Entity target) {
        refreshHeldModifiers();
        ItemStack weapon = m_21205_();
        float strength = m_36403_(0.5F);
        float damage = (float) m_21133_(Attributes.f_22281_) * (0.2F + strength * strength * 0.8F);
        if (target instanceof LivingEntity living) {
            damage += EnchantmentHelper.m_44833_(weapon, living.m_6336_()) * strength;
        }
        boolean hit = target.m_6469_(m_269291_().m_269075_(this), damage);
        if (hit && target instanceof LivingEntity living && !weapon.m_41619_()) weapon.hurtEnemy(living, this);
        m_36334_();
        m_6674_(InteractionHand.MAIN_HAND);
    }
}
