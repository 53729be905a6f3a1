/*
 * A Forge-subscribed sword item that turns blocking into a resource. While its holder is using it,
 * incoming attacks are cancelled, a sound plays, the attacker is knocked back and the blocked
 * damage is banked twice: as a capped integer counter in hundredths on the upgrade capability,
 * and, once upgraded, as a float "absorbedDamage" in the stack's tag. tryUpgradeLogic sets the
 * upgraded flag when the counter is full and the ARMOURED enchantment is present; the flag starts
 * a timer and changes the name, tooltip, bar, damage bonus and damageability. When use stops on
 * the server, the banked float is released as a SentinelExplosion and reset.
 */
package net.jalrevex.rajswordmod.world.item.custom;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.jalrevex.rajswordmod.client.particle.ModParticles;
import net.jalrevex.rajswordmod.client.sound.ModSounds;
import net.jalrevex.rajswordmod.network.ModMessages;
import net.jalrevex.rajswordmod.network.packet.UpgradeSwordSERVERS2CPacket;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.enchantment.ModEnchantments;
import net.jalrevex.rajswordmod.world.explosion.SentinelExplosion;
import net.jalrevex.rajswordmod.world.item.ModItems;
import net.jalrevex.rajswordmod.world.item.util.ModCapabilities;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.IUpgradeSwordData;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.UpgradeSwordItem;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.UpgradeSwordTimer;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "rajswordmod")
public class SentinelSwordItem extends UpgradeSwordItem {

    /**
     * Read on every attribute-map build rather than cached, and the constructor passes 0 and 0 to
     * super, so base damage and speed come only from these suppliers.
     */
    private final Supplier<Double> damageSupplier;
    private final Supplier<Double> speedSupplier;

    public SentinelSwordItem(Tier pTier, Supplier<Double> damageSupplier, Supplier<Double> speedSupplier, Properties pProperties) {
        super(pTier, 0, 0, pProperties);
        this.damageSupplier = damageSupplier;
        this.speedSupplier = speedSupplier;
    }

    @SubscribeEvent
    public static void blockDamageEvent(LivingAttackEvent event) {
        if(event.getEntity() instanceof Player player) {
            ItemStack itemStack = player.m_21205_();

            // The block applies only when both the m_21205_ stack and the m_21211_ stack are the
            // sentinel sword, m_6117_ is true and m_20147_ is false; any other attack passes
            // through untouched.
            if (itemStack.m_150930_(ModItems.SENTINEL_SWORD.get()) && player.m_6117_() && player.m_21211_().m_150930_(ModItems.SENTINEL_SWORD.get()) && !player.m_20147_()) {

                Level level = player.m_9236_();
                // Absorbed damage is banked only while upgraded, so hits blocked before awakening
                // feed the upgrade counter but never the explosion.
                if (isUpgraded(itemStack)) {
                    addAbsorbedDamage(itemStack, event.getAmount());
                }
                level.m_5594_(null, player.m_20183_(), ModSounds.BLOCK_DAMAGE.get(), SoundSource.PLAYERS, 0.5f, 1.0f);
                // The counter is in hundredths: with an upgrade amount of 50 the limit is 5000,
                // and a blocked hit of 6.5 adds 650. setUpgradeData also clamps, so the last hit
                // cannot overshoot the limit.
                if (getUpgradeData(itemStack) < ModCommonConfigs.SENTINEL_SWORD_UPGRADE_AMOUNT.get() * 100) {
                    addUpgradeAmount(itemStack, event.getAmount());
                }
                Entity sourceEntity = event.getSource().m_7639_();
                if (sourceEntity instanceof LivingEntity enemy) {
                    // The horizontal offset runs from the attacker towards the player and is
                    // passed with strength 1.0 to m_147240_; attackers that are not living
                    // entities get no knockback.
                    double dx = player.m_20185_() - enemy.m_20185_();
                    double dz = player.m_20189_() - enemy.m_20189_();

                    enemy.m_147240_(1.0, dx, dz);
                }
                // Cancelling the event is what stops the player from taking the attack at all.
                event.setCanceled(true);
            }
        }
    }

    /**
     * Read-modify-write on the stack's tag; the running total only grows until resetAbsorbedDamage
     * sets it back to 0.
     */
    public static void addAbsorbedDamage(ItemStack itemStack, float damage) {
        itemStack.m_41784_().m_128350_("absorbedDamage", getAbsorbedDamage(itemStack) + damage);
    }

    public static float getAbsorbedDamage(ItemStack itemStack) {
        return itemStack.m_41784_().m_128457_("absorbedDamage");
    }

    public static void resetAbsorbedDamage(ItemStack itemStack) {
        itemStack.m_41784_().m_128350_("absorbedDamage", 0f);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // Only the main hand calls m_6672_ and plays the sound; an off-hand use goes straight to
        // super.
        if (pUsedHand == InteractionHand.MAIN_HAND) {
            pPlayer.m_6672_(pUsedHand);
            pLevel.m_5594_(pPlayer, pPlayer.m_20183_(), SoundEvents.f_11668_, SoundSource.PLAYERS, 0.5f, 2.0f);
        }
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    @Override
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pCount) {

        // Client side only: the entity's movement is set to the zero vector and one particle is
        // spawned one block above its feet on every call, while m_183634_ runs on both sides.
        if(pLevel.f_46443_) {
            pLivingEntity.m_20256_(Vec3.f_82478_);
            pLevel.m_7106_(ModParticles.SENTINEL_DEFENCE_PARTICLES.get(), pLivingEntity.m_20185_(), pLivingEntity.m_20186_() + 1, pLivingEntity.m_20189_(), 0, 0, 0);
        }
        pLivingEntity.m_183634_();
        super.m_5929_(pLevel, pLivingEntity, pStack, pCount);
    }

    @Override
    public void onStopUsing(ItemStack pStack, LivingEntity pEntityLiving, int pTimeCharged) {
        if (pEntityLiving instanceof Player player) {
            Level level = player.m_9236_();

            // Each ARMOURED level shortens the cooldown by 5 ticks, floored at 0: a base of 40 at
            // level 3 gives 25, and at level 10 gives 0. The cooldown is applied on every stop,
            // upgraded or not.
            int armouredLevel = EnchantmentHelper.m_44843_(ModEnchantments.ARMOURED.get(), pStack);

            int baseCooldown = isUpgraded(pStack)
                    ? ModCommonConfigs.SENTINEL_SWORD_UPGRADE_COOLDOWN.get()
                    : ModCommonConfigs.SENTINEL_SWORD_COOLDOWN.get();


            player.m_36335_().m_41524_(this, Math.max(0, baseCooldown - 5 * armouredLevel));

            // The release only runs when upgraded and m_5776_ returns false.
            if (isUpgraded(pStack) && !level.m_5776_()) {

                float total = getAbsorbedDamage(pStack);

                // Release the damage absorbed while blocking as an explosion
                if (total > 0) {
                    // The radius grows by 1 per 10 absorbed damage from a base of 3 and is capped
                    // at 8: a total of 20 gives 5, and 50 or more gives 8.
                    float explosionRadius = Math.min(8.0F, 3.0F + (total / 10.0F));

                    // The explosion is centred one block below the m_146892_ position.
                    Vec3 center = new Vec3(player.m_146892_().f_82479_, player.m_146892_().f_82480_ - 1.0, player.m_146892_().f_82481_);

                    var explosion = new SentinelExplosion(level, player, center, explosionRadius, total);
                    explosion.m_46061_();

                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12346_, SoundSource.PLAYERS,
                            1.5f, 0.5f);
                }

                // The total is cleared even when nothing was released, so each block-and-release
                // cycle starts from 0; f_19864_ is then set to true.
                resetAbsorbedDamage(pStack);
                player.f_19864_ = true;
            }
        }
        super.onStopUsing(pStack, pEntityLiving, pTimeCharged);
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // Charge time switches between two config values depending on the upgraded state.
        return isUpgraded(pStack)
                ? ModCommonConfigs.SENTINEL_SWORD_UPGRADE_CHARGE_TIME.get()
                : ModCommonConfigs.SENTINEL_SWORD_CHARGE_TIME.get();
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BLOCK;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // The upgrade timer advances only on the server, for ServerPlayer holders whose capability
        // reports upgraded; stacks without the capability do nothing.
        if(!level.f_46443_ && entity instanceof ServerPlayer player) {
            stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(data -> {
                if(data.isUpgraded()) {
                    UpgradeSwordTimer.tick(stack, player);
                }
            });
        }
        super.m_6883_(stack, level, entity, slotId, isSelected);
    }

    @Override
    public void tryUpgradeLogic(ItemStack stack, ServerPlayer player) {
        // Upgrading needs the sentinel sword, at least one ARMOURED level and a not-yet-upgraded
        // stack; then either m_7500_ is true or the counter has reached the full amount in
        // hundredths, which the clamp in setUpgradeData makes its exact maximum.
        if (stack.m_150930_(ModItems.SENTINEL_SWORD.get()) && canUpgrade(stack) && !isUpgraded(stack)) {
            if (player.m_7500_() || getUpgradeData(stack) >= (ModCommonConfigs.SENTINEL_SWORD_UPGRADE_AMOUNT.get() * 100)) {

                setUpgraded(stack, true);

                // Clients are told which entity upgraded through its m_19879_ id.
                ModMessages.sendToClients(new UpgradeSwordSERVERS2CPacket(player.m_19879_()));

                if (player.m_9236_() instanceof ServerLevel serverLevel) {
                    Vec3 pos = player.m_146892_();

                    serverLevel.m_8767_(ParticleTypes.f_123813_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 3, 0.1, 0.1, 0.1, 0.01);
                    serverLevel.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 0.6f, 0.5f);
                }
            }
        }
    }

    /**
     * Damage is converted to hundredths with rounding, so a hit of 4.5 adds 450 to the counter.
     */
    public static void addUpgradeAmount(ItemStack itemStack, float amount) {
        int curAmount = getUpgradeData(itemStack);
        setUpgradeData(itemStack, curAmount + Math.round(amount * 100));
    }

    public static boolean canUpgrade(ItemStack stack) {
        return EnchantmentHelper.m_44843_(getUpgradeEnchantment(), stack) > 0;
    }

    /**
     * The same enchantment both unlocks upgrading and shortens the cooldown in onStopUsing.
     */
    public static Enchantment getUpgradeEnchantment() { return ModEnchantments.ARMOURED.get(); }

    @Override
    public void resetUpgradeState(ItemStack stack) {
        super.resetUpgradeState(stack);
        setUpgradeData(stack, 0);
    }


    public static void setUpgradeData(ItemStack itemStack, int data) {
        itemStack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(cap -> {
            // Values above the configured amount times 100 are clamped to it; without the
            // capability the call does nothing.
            cap.setData(Math.min(data, ModCommonConfigs.SENTINEL_SWORD_UPGRADE_AMOUNT.get() * 100));
        });
    }

    /**
     * A stack without the capability reads as 0, and isUpgraded likewise reads as false.
     */
    public static int getUpgradeData(ItemStack itemStack) {
        return itemStack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY)
                .map(IUpgradeSwordData::getData)
                .orElse(0);
    }

    public static void setUpgraded(ItemStack itemStack, boolean isUpgraded) {
        itemStack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(cap -> {
            // The timer is reset to the full upgrade time only on an actual change of state, in
            // either direction; setting the same value again leaves the timer alone.
            if ( cap.isUpgraded() != isUpgraded ) {
                UpgradeSwordTimer.setUpgradeTimer(itemStack, ModCommonConfigs.SENTINEL_SWORD_UPGRADE_TIME.get());
                cap.setUpgraded(isUpgraded);
            }
        });
    }

    public static boolean isUpgraded(ItemStack itemStack) {
        return itemStack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY)
                .map(IUpgradeSwordData::isUpgraded)
                .orElse(false);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // A new map is built on every call; only the main hand gets modifiers, and the configured
        // bonus damage is added only while upgraded.
        Multimap<Attribute, AttributeModifier> map = HashMultimap.create();
        if (slot == EquipmentSlot.MAINHAND) {
            double bonusDamage = isUpgraded(stack) ? ModCommonConfigs.SENTINEL_SWORD_UPGRADE_BONUS_DAMAGE.get() : 0;
            map.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", this.damageSupplier.get() + bonusDamage, AttributeModifier.Operation.ADDITION));
            map.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", this.speedSupplier.get(), AttributeModifier.Operation.ADDITION));
        }

        return map;
    }
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // This variant has no stack, so it reports the base damage without any upgrade bonus.
        Multimap<Attribute, AttributeModifier> map = HashMultimap.create();
        if (slot == EquipmentSlot.MAINHAND) {
            map.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", this.damageSupplier.get(), AttributeModifier.Operation.ADDITION));
            map.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", this.speedSupplier.get(), AttributeModifier.Operation.ADDITION));
        }
        return map;
    }

    @Override
    public Component m_7626_(ItemStack pStack) {
        // Upgraded stacks use their own translation key shown in colour 0xC04B4B instead of the
        // default name.
        if(isUpgraded(pStack)) {
            return Component.m_237115_("item.rajswordmod.sentinel_sword_awakened").m_130938_(style -> style.m_178520_(0xC04B4B));
        }
        return super.m_7626_(pStack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        boolean upgraded = isUpgraded(stack);
        // The state word is both a key suffix and the switch between lore and details lines.
        String state = upgraded ? "awakened" : "unawakened";

        tooltipComponents.add(Component.m_237115_("rajswordmod.hovertext.sentinel_sword_" + state + "_lore")
                .m_130938_(style -> style.m_178520_(0xCC6666).m_131155_(true)));

        // When m_96638_ is false, only the lore line and a hint are shown.
        if (!Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237115_("rajswordmod.hovertext.hold_shift"));
        } else {
            tooltipComponents.add(Component.m_237115_("rajswordmod.hovertext.sentinel_sword_" + state));

            if (!upgraded) {
                if (!canUpgrade(stack)) {
                    tooltipComponents.add(Component.m_237115_("rajswordmod.tooltip.armoured_enchant"));
                } else {
                    // The counter is shown in whole damage units: 3450 hundredths appears as 34.5
                    // of the required amount, and the "yes" line appears once the counter reaches
                    // it.
                    float current = getUpgradeData(stack) / 100f;
                    float required = ModCommonConfigs.SENTINEL_SWORD_UPGRADE_AMOUNT.get();

                    Component status = current < required
                            ? Component.m_237110_("rajswordmod.tooltip.blocked_damage_count_no", current, required)
                            : Component.m_237115_("rajswordmod.tooltip.blocked_damage_count_yes");

                    tooltipComponents.add(status);
                }
            }
        }
    }

    @Override
    public boolean m_142522_(ItemStack pStack) {
        // While upgraded the bar is always shown, here as a countdown of the upgrade timer.
        return isUpgraded(pStack) || super.m_142522_(pStack);
    }

    @Override
    public int m_142158_(ItemStack pStack) {
        if(isUpgraded(pStack)) {
            int ticksLeft = UpgradeSwordTimer.getUpgradeTimer(pStack);
            int total = ModCommonConfigs.SENTINEL_SWORD_UPGRADE_TIME.get();

            // The bar width scales the remaining ticks onto 0 to 13: 600 left of 1200 gives 6.5,
            // rounded to 7.
            return Math.round(13.0F * ticksLeft / total);
        }
        return super.m_142158_(pStack);
    }

    @Override
    public int m_142159_(ItemStack pStack) {
        if(isUpgraded(pStack)) {
            // A fixed colour marks the upgraded bar; otherwise the default bar colour is used.
            return 0xFF00FF;
        }
        return super.m_142159_(pStack);
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // Upgraded stacks take no durability damage; unawakened ones wear normally.
        return !isUpgraded(stack);
    }
}
