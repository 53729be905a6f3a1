/*
 * A sword item that is held to charge and released to lunge. While it is held, horizontal motion
 * is damped. On release the server pushes the holder forward in proportion to the charge and
 * spawns an AntiArmourAttackEntity ahead of them that carries the charge, the owner and the
 * upgrade flag. Upgrade state lives in a capability on the stack as a capped counter plus an
 * upgraded flag. tryUpgradeLogic sets the flag once the stack has the upgrade enchantment and
 * enough count, then notifies clients. While the flag is set, the inventory tick advances
 * UpgradeSwordTimer, and the name, tooltip, bar, durability and main-hand damage all change.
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
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.jalrevex.rajswordmod.client.sound.ModSounds;
import net.jalrevex.rajswordmod.network.ModMessages;
import net.jalrevex.rajswordmod.network.packet.UpgradeSwordSERVERS2CPacket;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.entity.ModEntities;
import net.jalrevex.rajswordmod.world.entity.custom.AntiArmourAttackEntity;
import net.jalrevex.rajswordmod.world.item.ModItems;
import net.jalrevex.rajswordmod.world.item.util.ModCapabilities;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.IUpgradeSwordData;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.UpgradeSwordItem;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.UpgradeSwordTimer;

import org.jetbrains.annotations.Nullable;

public class AntiArmorSwordItem extends UpgradeSwordItem   {
    /**
     * Read each time modifiers are built rather than cached, so the damage and speed always
     * reflect what the supplier returns at that moment.
     */
    private final Supplier<Double> damageSupplier;
    private final Supplier<Double> speedSupplier;


    public AntiArmorSwordItem(Tier pTier, Supplier<Double> damage, Supplier<Double> speed, Properties pProperties) {
        // Zero base values are passed because both attribute methods below build their own damage
        // and speed modifiers from the suppliers.
        super(pTier, 0, 0.0F, pProperties);

        damageSupplier = damage;
        speedSupplier = speed;

    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Must match the 72000 subtracted in the release handler; if the two differ, the computed
        // hold time is off by the difference.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // Only the main hand starts holding; an off-hand use goes straight to the superclass.
        if (pUsedHand == InteractionHand.MAIN_HAND) {
            pPlayer.m_6672_(pUsedHand);
        }
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    @Override
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {

            // Scales X and Z by 0.15 on every held tick and leaves Y alone, so falling and jumping
            // are unaffected; over ticks it compounds, 1.0 to 0.15 to 0.0225.
            pLivingEntity.m_20256_(pLivingEntity.m_20184_().m_82542_(0.15, 1, 0.15));

        super.m_5929_(pLevel, pLivingEntity, pStack, pRemainingUseDuration);
    }

    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity, int pTimeCharged) {
        // pTimeCharged counts down from 72000, so the difference is ticks held; released at 71960
        // gives 40.
        int realTimeCharged = 72000 - pTimeCharged;
        // The launch, attack and cooldown happen only on the server and only for players.
        if (!pLevel.m_5776_() && pLivingEntity instanceof Player player) {

            player.m_9236_().m_5594_(null, pLivingEntity.m_20183_(), ModSounds.ANTI_ARMOUR_CHARGE.get(), SoundSource.PLAYERS, 0.4f, 1);

            // Fraction of the configured charge duration, capped at 1; with a duration of 40,
            // holding 20 ticks gives 0.5 and holding 80 ticks still gives 1.0.
            float charge = Math.min(1.0F, (float) realTimeCharged / ModCommonConfigs.ANTI_ARMOR_CHARGE_DURATION.get());
            Vec3 chargeChangedForwardView = pLivingEntity.m_20156_().m_82542_(charge, charge, charge);
            // Horizontal reach is stretched by 1.2 and lift of 0.33 times charge is added; at
            // charge 0.5 looking along +Z, the velocity becomes (0, 0.165, 0.6), replacing the old
            // velocity.
            Vec3 forwardLaunch = chargeChangedForwardView.m_82542_(1.2, 1, 1.2).m_82520_(0, 0.33 * charge, 0);
            pLivingEntity.m_20256_(forwardLaunch);
            pLivingEntity.f_19864_ = true;
            AntiArmourAttackEntity attack = new AntiArmourAttackEntity(ModEntities.ANTI_ARMOUR_ATTACK_ENTITY.get(), pLevel);
            attack.setCharge(charge);
            attack.setOwner(player);
            // The upgrade flag is read from the stack at release time, so an awakening that
            // expires mid-hold yields a normal attack.
            if (AntiArmorSwordItem.isUpgraded(pStack)) attack.setIsUpgraded();
            Vec3 look = player.m_20154_();
            // Placed 2.75 blocks along the look vector from the player's position, with the
            // player's rotation copied onto it below.
            Vec3 position = player.m_20182_().m_82549_(look.m_82490_(2.75)).m_82520_(0, 0, 0);
            attack.m_6034_(position.f_82479_, position.f_82480_, position.f_82481_);
            attack.m_146926_(player.m_146909_());
            attack.m_146922_(player.m_146908_());
            pLevel.m_7967_(attack);

            // The cooldown is applied on every release, including very short ones.
            player.m_36335_().m_41524_(this, ModCommonConfigs.ANTI_ARMOR_CHARGE_COOLDOWN.get());


        }
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BLOCK;
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // Runs only server side for a ServerPlayer, in any slot since pIsSelected is not checked;
        // the timer advances only while upgraded.
        if (!pLevel.f_46443_ && pEntity instanceof ServerPlayer serverPlayer) {
            pStack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(cap -> {
                if (cap.isUpgraded()) UpgradeSwordTimer.tick(pStack, serverPlayer);
            });

        }
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }

    public static Enchantment getUpgradeEnchantment() {
        return Enchantments.f_44977_;
    }

    /**
     * Clamps to the configured amount, so with an amount of 10, passing 15 stores 10; stacks
     * without the capability are left unchanged.
     */
    public static void setUpgradeData(ItemStack stack, int data) {

        stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(customData -> {
            customData.setData(Math.min(data, ModCommonConfigs.ANTI_ARMOR_UPGRADE_AMOUNT.get()));
        });

    }

    public static void setUpgraded(ItemStack stack, boolean data) {

        stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(customData -> {
            // The timer is reset to the full configured time only when the flag actually changes,
            // in either direction; repeating the current value leaves the timer as is.
            if (customData.isUpgraded() != data) {
                UpgradeSwordTimer.setUpgradeTimer(stack, ModCommonConfigs.ANTI_ARMOR_UPGRADE_TIME.get());
                customData.setUpgraded(data);

            }
        });

    }

    @Override
    public void resetUpgradeState(ItemStack stack) {
        super.resetUpgradeState(stack);
        setUpgradeData(stack, 0);
    }


    public static boolean isUpgraded(ItemStack stack) {
        // Stacks lacking the capability count as not upgraded.
        return stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).map(IUpgradeSwordData::isUpgraded).orElse(false);
    }

    public static boolean canUpgrade(ItemStack stack) {
        // Any nonzero level of the upgrade enchantment permits upgrading.
        int sharpnessLevel = EnchantmentHelper.m_44843_(getUpgradeEnchantment(), stack);
        return sharpnessLevel != 0;
    }

    @Override
    public void tryUpgradeLogic(ItemStack stack, ServerPlayer player) {
        // Ignores stacks of other items passed in.
        if (stack.m_150930_(ModItems.ANTI_ARMOR_SWORD.get())) {

            if (canUpgrade(stack)) {
                if (!AntiArmorSwordItem.isUpgraded(stack)) {
                    boolean canAwaken = false;
                    // Awakening needs the counter at or above the configured amount, or m_7500_
                    // true for the player; either alone suffices.
                    if (getUpgradeData(stack) >= ModCommonConfigs.ANTI_ARMOR_UPGRADE_AMOUNT.get()) canAwaken = true;
                    if (player.m_7500_()) canAwaken = true;

                    if (canAwaken) {
                        AntiArmorSwordItem.setUpgraded(stack, true);
                        // Clients are told using the player's entity id.
                        ModMessages.sendToClients(new UpgradeSwordSERVERS2CPacket(player.m_19879_()));

                        if (player.m_9236_() instanceof ServerLevel serverLevel) {
                            // Position the particles in front of the player
                            Vec3 look = player.m_20154_();  // Get the player's look direction
                            // Starts at eye height, then moves half a block along the look vector.
                            Vec3 spawnPos = player.m_20182_().m_82520_(0, player.m_20192_(), 0).m_82549_(look.m_82490_(0.5));  // Half a block in front of the eyes

                            // Spawn particles at the position
                            serverLevel.m_8767_(
                                    ParticleTypes.f_123813_,  // Particle type
                                    spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_,  // Position
                                    3,  // Number of particles
                                    0.1, 0.1, 0.1,  // Particle offsets on each axis
                                    0.01  // Speed of particle movement
                            );

                            serverLevel.m_6263_(null,spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 0.6F, 0.5F);

                        }


                    }
                }
            }
        }
    }


    @Override
    public Component m_7626_(ItemStack pStack) {
        if (isUpgraded(pStack)) {
            // The awakened name uses its own translation key and a fixed colour; otherwise the
            // default name is used.
            return Component.m_237115_("item.rajswordmod.anti_armour_sword_awakened")
                    .m_130938_(style -> style.m_178520_(0xD9E0E3));
        } else {
            return super.m_7626_(pStack);
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {

        // One key picks both the lore line and the detail line for the current state.
        String key = isUpgraded(stack) ? "awakened" : "unawakened";

        tooltip.add(Component.m_237115_("rajswordmod.hovertext.anti_armour_sword_" + key + "_lore")
                .m_130938_(style -> style.m_178520_(0xBFC7CB).m_131155_(true)));
        // When m_96638_ is false only a prompt line follows the lore; the details and progress are
        // shown otherwise.
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("rajswordmod.hovertext.hold_shift"));
        } else {
            tooltip.add(Component.m_237115_("rajswordmod.hovertext.anti_armour_sword_" + key));

            if (!isUpgraded(stack)) {

                // Without the enchantment the tooltip asks for it; with it, a count of 3 against a
                // requirement of 10 shows the count line with 3 and 10, and reaching 10 shows the
                // ready line.
                if (EnchantmentHelper.m_44843_(AntiArmorSwordItem.getUpgradeEnchantment(), stack) == 0) {
                    tooltip.add(Component.m_237115_("rajswordmod.tooltip.anti_armour_sword_enchant"));

                } else {
                    int count = AntiArmorSwordItem.getUpgradeData(stack);
                    int req = ModCommonConfigs.ANTI_ARMOR_UPGRADE_AMOUNT.get();
                    tooltip.add(count < req ? Component.m_237110_("rajswordmod.tooltip.anti_armour_count_no", count, req) : Component.m_237115_("rajswordmod.tooltip.anti_armor_count_yes"));
                }

            }
        }


    }

    @Override
    public boolean m_142522_(ItemStack pStack) {
        // The bar is forced visible while upgraded, to show remaining awakened time.
        return isUpgraded(pStack) || super.m_142522_(pStack);
    }

    @Override
    public int m_142158_(ItemStack stack) {
        if (isUpgraded(stack)) {
            int remainingTime = UpgradeSwordTimer.getUpgradeTimer(stack);
            int maxTime = ModCommonConfigs.ANTI_ARMOR_UPGRADE_TIME.get();
            // Maps the remaining timer onto a 0 to 13 bar; 300 of 600 left gives round(6.5) = 7.
            return Math.round(13.0F * (float) remainingTime / (float) maxTime);
        } else {
            return super.m_142158_(stack);
        }
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return isUpgraded(stack) ? 0x00FF00FF : super.m_142159_(stack);
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // Upgraded stacks take no durability damage.
        return !AntiArmorSwordItem.isUpgraded(stack);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        if (slot == EquipmentSlot.MAINHAND) {
            // The configured bonus applies only while upgraded; a supplier value of 7 with a bonus
            // of 3 yields 10; slots other than the main hand get an empty map.
            double bonus = isUpgraded(stack) ? ModCommonConfigs.ANTI_ARMOR_UPGRADE_BONUS_DAMAGE.get() : 0;
            modifiers.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", damageSupplier.get() + bonus, AttributeModifier.Operation.ADDITION));
            modifiers.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", speedSupplier.get(), AttributeModifier.Operation.ADDITION));
        }

        return modifiers;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Stack-independent variant that never includes the upgrade bonus.
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        if (slot == EquipmentSlot.MAINHAND) {

                modifiers.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", damageSupplier.get(), AttributeModifier.Operation.ADDITION));
                modifiers.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", speedSupplier.get(), AttributeModifier.Operation.ADDITION));

        }

        return modifiers;
    }


}
