// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.ItemAttributeModifierEvent;

/**
 * A count of an item with its tag, damage, enchantments and the capability provider its item's
 * initCapabilities handed out.
 */
public final class ItemStack implements ICapabilityProvider {
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;
    /**
     * Damage and enchantments are kept in these fields, not in the tag as in the game, so the tag
     * never shows them.
     */
    private int damage;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    @Nullable
    private final ICapabilityProvider capabilities;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, null);
    }

    /** capNbt, when given, is what the stack's capabilities were saved as. */
    @SuppressWarnings("unchecked")
    public ItemStack(Item item, int count, @Nullable CompoundTag capNbt) {
        this.item = item == null ? Items.AIR : item;
        this.count = count;
        this.capabilities = this.item == Items.AIR ? null : this.item.initCapabilities(this, capNbt);
        if (capNbt != null && capabilities instanceof INBTSerializable<?> serializable) {
            ((INBTSerializable<CompoundTag>) serializable).deserializeNBT(capNbt);
        }
    }

    public Item m_41720_() { return item; }

    public boolean m_41619_() { return item == Items.AIR || count <= 0; }

    public boolean m_150930_(Item other) { return !m_41619_() && item == other; }

    public boolean m_41782_() { return tag != null; }

    @Nullable
    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) { this.tag = tag; }

    public int m_41773_() { return damage; }

    public void m_41721_(int damage) { this.damage = Math.max(0, damage); }

    public int m_41776_() { return item.m_41462_(); }

    /**
     * The tag's Unbreakable flag, which makes the game's stacks undamageable, is not checked here.
     */
    public boolean m_41763_() { return !m_41619_() && item.m_41462_() > 0 && item.isDamageable(this); }

    public boolean m_41768_() { return m_41763_() && damage > 0; }

    /** Wears the stack; a stack worn through is used up. Creative players wear nothing. */
    public void hurtAndBreak(int amount, LivingEntity holder) {
        // Unlike the game, Unbreaking is not applied, no break callback runs, and a worn-through
        // stack loses its whole count, not one item.
        if (!m_41763_() || holder instanceof Player player && player.m_7500_()) return;
        m_41721_(damage + amount);
        if (damage >= m_41776_()) count = 0;
    }

    public void m_41663_(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }

    public boolean m_41793_() { return !enchantments.isEmpty(); }

    public int getEnchantmentLevel(Enchantment enchantment) { return enchantments.getOrDefault(enchantment, 0); }

    public Map<Enchantment, Integer> getAllEnchantments() { return Map.copyOf(enchantments); }

    /** The item's modifiers for the slot, as ItemAttributeModifierEvent leaves them. */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        // Modifiers stored in the tag, which the game's stack uses in place of the item's, are
        // ignored.
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(this, slot, item.getAttributeModifiers(slot, this));
        MinecraftForge.EVENT_BUS.post(event);
        return HashMultimap.create(event.getModifiers());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(cap, side);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    private CompoundTag serializeCaps() {
        return capabilities instanceof INBTSerializable<?> serializable ? ((INBTSerializable<CompoundTag>) serializable).serializeNBT() : null;
    }

    public ItemStack m_41777_() {
        // Copying an empty stack gives a new stack, where the game returns the shared empty one.
        ItemStack copy = new ItemStack(item, count, serializeCaps());
        copy.tag = tag == null ? null : tag.m_6426_();
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    // The item's hooks, as the host calls them.

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return item.m_7203_(level, player, hand); }

    public void onUseTick(Level level, LivingEntity entity, int remaining) { item.m_5929_(level, entity, this, remaining); }

    public void releaseUsing(Level level, LivingEntity entity, int remaining) { item.m_5551_(this, level, entity, remaining); }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return item.m_5922_(this, level, entity); }

    public void onStopUsing(LivingEntity entity, int remaining) { item.onStopUsing(this, entity, remaining); }

    public int getUseDuration() { return item.m_8105_(this); }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) { item.m_6883_(this, level, entity, slot, selected); }

    public void hurtEnemy(LivingEntity target, Player attacker) { item.m_7579_(this, target, attacker); }

    public boolean onEntitySwing(LivingEntity entity) { return item.onEntitySwing(this, entity); }

    @Override
    public String toString() { return count + " " + item; }
}
