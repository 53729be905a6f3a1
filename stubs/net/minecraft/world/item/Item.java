// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.item;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

/** An item kind with the game's hooks (SRG names) and Forge's item hooks (plain names). */
public class Item {
    /**
     * These ids differ from the game's fixed ids for these same two fields.
     */
    protected static final UUID f_41374_ = UUID.fromString("0a4e8bd6-3c53-4f6b-9e55-6a1b2f2c8e01");
    protected static final UUID f_41375_ = UUID.fromString("0a4e8bd6-3c53-4f6b-9e55-6a1b2f2c8e02");
    private final int maxDamage;
    private String descriptionId;

    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
    }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return stack;
    }

    public int m_8105_(ItemStack stack) { return 0; }

    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    public String m_5524_() {
        if (descriptionId == null) {
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
            descriptionId = key == null ? "item.unregistered" : "item." + key.getNamespace() + "." + key.getPath();
        }
        return descriptionId;
    }

    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5524_()); }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public int m_41462_() { return maxDamage; }

    public boolean m_142522_(ItemStack stack) { return stack.m_41768_(); }

    /** 13 pixels at full durability, none when broken. */
    public int m_142158_(ItemStack stack) {
        return Math.round(13.0F - stack.m_41773_() * 13.0F / maxDamage);
    }

    /** Green at full durability turning to red. */
    public int m_142159_(ItemStack stack) {
        float left = Math.max(0.0F, (float) (maxDamage - stack.m_41773_()) / maxDamage);
        // The game's colour comes from hue left/3 at full saturation and brightness, so at left
        // 0.5 it gives 0xFFFF00, where this linear mix gives 0x7F7F00.
        return ((int) ((1.0F - left) * 255) << 16) | ((int) (left * 255) << 8);
    }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }

    // Forge's item hooks

    @Nullable
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) { return null; }

    @Nullable
    public CompoundTag getShareTag(ItemStack stack) { return stack.m_41783_(); }

    public void readShareTag(ItemStack stack, @Nullable CompoundTag nbt) { stack.m_41751_(nbt); }

    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) { return false; }

    public void onStopUsing(ItemStack stack, LivingEntity entity, int count) {
    }

    public boolean isDamageable(ItemStack stack) { return maxDamage > 0; }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) { return m_7167_(slot); }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        // The game's toString gives only the key's path, without the namespace.
        return key == null ? getClass().getSimpleName() : key.toString();
    }

    public static class Properties {
        int maxDamage;

        public Properties m_41503_(int maxDamage) {
            // The game's version also limits the stack size to 1.
            this.maxDamage = maxDamage;
            return this;
        }

        public Properties m_41499_(int maxDamage) {
            return this.maxDamage == 0 ? m_41503_(maxDamage) : this;
        }
    }
}
