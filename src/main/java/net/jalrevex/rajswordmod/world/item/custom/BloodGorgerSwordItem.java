/*
 * A sword that banks part of the damage its wielder deals as stored blood, then spends that blood
 * while it is held in use, healing one point per pulse and raising an upgrade counter. All
 * per-stack state lives in the BLOOD_DATA_CAPABILITY attached by initCapabilities, and it is
 * copied into the share tag under "blood_data" so both sides see it. Once the counter is full and
 * the upgrade enchantment is present, tryUpgradeLogic marks the stack upgraded and starts a timer
 * that the inventory callback ticks. While upgraded, damage dealt is recorded per victim UUID and
 * drained back into those victims during use pulses, and the stack gains bonus damage, a timer bar
 * and no damageability.
 */
package net.jalrevex.rajswordmod.world.item.custom;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.jalrevex.rajswordmod.network.ModMessages;
import net.jalrevex.rajswordmod.network.packet.UpgradeSwordSERVERS2CPacket;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.item.ModItems;
import net.jalrevex.rajswordmod.world.item.util.ModCapabilities;
import net.jalrevex.rajswordmod.world.item.util.bloodsword.BloodCapabilityProvider;
import net.jalrevex.rajswordmod.world.item.util.bloodsword.IBloodSwordData;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.UpgradeSwordItem;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.UpgradeSwordTimer;

/**
 * Registered on the Forge event bus so the two static LivingDamageEvent handlers below run on
 * every damage event; each then filters down to player attackers holding BLOOD_SWORD.
 */
@Mod.EventBusSubscriber(modid = "rajswordmod")
public class BloodGorgerSwordItem extends UpgradeSwordItem {
    /**
     * Read every time modifiers are built rather than cached, so config-backed values apply
     * without recreating the item.
     */
    private final Supplier<Double> damageSupplier;
    private final Supplier<Double> speedSupplier;

    public BloodGorgerSwordItem(Tier pTier, Supplier<Double> damage, Supplier<Double> speed, Properties pProperties) {
        // Zero base damage and speed go to the superclass; the real values come from the suppliers
        // in the attribute methods.
        super(pTier, 0, 0, pProperties);
        damageSupplier = damage;
        speedSupplier = speed;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // Only the main hand can start use, and only when stored blood is above zero; the
        // superclass result is returned either way.
        if(pUsedHand == InteractionHand.MAIN_HAND) {
            float customData = getCustomData(pPlayer.m_21120_(pUsedHand));

            if(customData > 0) {
                pPlayer.m_6672_(pUsedHand);
            }
        }

        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    @Override
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
        // Pulse spacing example: with a configured speed of 10, a pulse fires whenever
        // pRemainingUseDuration is a multiple of 10, or of 30 at full health, so sound and
        // draining continue, only more slowly, when there is nothing to heal.
        int baseHealSpeed = ModCommonConfigs.BLOOD_GORGER_HEAL_SPEED.get();

        boolean isFullHealth = pLivingEntity.m_21223_() >= pLivingEntity.m_21233_();

        int pulseInterval = isFullHealth ? (baseHealSpeed * 3) : baseHealSpeed;

        if (pRemainingUseDuration % pulseInterval == 0) {
            float pitch = pLevel.f_46441_.m_188501_() * 0.1F + 0.5F;
            // Played on both sides with a null player argument; the pitch falls between 0.5 and
            // 0.6.
            pLevel.m_6263_(null, pLivingEntity.m_20185_(), pLivingEntity.m_20186_(), pLivingEntity.m_20189_(),
                    SoundEvents.f_11911_, SoundSource.PLAYERS, 0.5F, pitch);

            // Blood and the upgrade counter change only where m_5776_ is false, so just one side
            // mutates the capability.
            if (!pLevel.m_5776_()) {
                float customData = getCustomData(pStack);
                // Each pulse turns one stored point into one heal point and one upgrade point,
                // with the counter capped at BLOOD_GORGER_UPGRADE_AMOUNT; stored 2.5 goes to 1.5,
                // then 0.5, then 0.0 after the clamp, giving three heals.
                if (customData > 0) {
                    pLivingEntity.m_5634_(1.0f);
                    if(getUpgradeData(pStack) < ModCommonConfigs.BLOOD_GORGER_UPGRADE_AMOUNT.get()) {
                        addUpgradeAmount(pStack, 1);
                    }
                    setCustomData(pStack, Math.max(customData - 1.0f, 0.0f));
                } else {
                    // With no blood left, m_5810_ is called on the entity instead of healing.
                    pLivingEntity.m_5810_();
                }
            }

            // This block is not limited by side, but entities are looked up only through a
            // ServerLevel; anywhere else no target is found and only removeEmptyEntities does
            // anything.
            if(isUpgraded(pStack)) {
                // Drain stored damage from every tracked entity
                pStack.getCapability(ModCapabilities.BLOOD_DATA_CAPABILITY).ifPresent(customData -> {
                    for (UUID uuid : customData.getStoredDamageMap().keySet()) {
                        Entity entity = null;

                        if (pLevel instanceof ServerLevel serverLevel) {
                            entity = serverLevel.m_8791_(uuid);
                        }

                        if (entity instanceof LivingEntity target) {
                            float stored = customData.getStoredDamage(uuid);
                            // At most the configured per-tick amount is dealt per entity each
                            // pulse: 5 stored with a cap of 2 deals 2 and leaves 3 for later
                            // pulses.
                            float damage = Math.min(stored, ModCommonConfigs.BLOOD_GORGER_UPGRADE_DAMAGE_TICK.get().floatValue());

                            if(damage > 0) {
                                // Stored damage is reduced only when the hurt call returns true,
                                // so a refused hit keeps its full balance for the next pulse.
                                if (target.m_6469_(pLivingEntity.m_269291_().m_269075_((Player) pLivingEntity), damage)) {
                                    customData.removeStoredDamage(uuid, damage);
                                }
                            }
                        }
                    }
                    // Kept after the loop, so the key set is not changed while it is being
                    // iterated.
                    customData.removeEmptyEntities();
                });
            }
        }
        super.m_5929_(pLevel, pLivingEntity, pStack, pRemainingUseDuration);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Non-player users release with no effect; for players m_41524_ is called with this item
        // and 20, however long the use lasted.
        if (entity instanceof Player player) {
            player.m_36335_().m_41524_(this, 20);
        }
    }

    @Override
    public @Nullable ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // Each stack gets a fresh provider; the nbt argument is not used here.
        return new BloodCapabilityProvider();
    }

    public static void setCustomData(ItemStack stack, float data) {
        stack.getCapability(ModCapabilities.BLOOD_DATA_CAPABILITY).ifPresent(customData -> {
            // Stored blood is clamped to the upgrade amount here as well as to the storage maximum
            // in storeDamage, so the lower of the two configs is the real cap.
            customData.setData(Math.min(data, ModCommonConfigs.BLOOD_GORGER_UPGRADE_AMOUNT.get()));
        });
    }

    /**
     * Yields 0 when the stack has no blood capability; the other getters likewise fall back to a
     * default instead of failing.
     */
    public static int getUpgradeData(ItemStack stack) {
        return stack.getCapability(ModCapabilities.BLOOD_DATA_CAPABILITY)
                .map(IBloodSwordData::getUpgradeData)
                .orElse(0);
    }

    public static void addUpgradeAmount(ItemStack stack, int amount) {
        // Read-modify-write with no upper bound; the use pulse applies its own cap before calling
        // this.
        int currentAmount = getUpgradeData(stack);
        setUpgradeData(stack, currentAmount + amount);
    }

    public static float getCustomData(ItemStack stack) {
        return stack.getCapability(ModCapabilities.BLOOD_DATA_CAPABILITY)
                .map(IBloodSwordData::getData)
                .orElse(0.0f);
    }

    @Override
    public CompoundTag getShareTag(ItemStack stack) {
        // The superclass tag may be null, so a new one is created; the capability copy is then
        // nested under blood_data, leaving other keys untouched.
        CompoundTag nbt = super.getShareTag(stack);

        if (nbt == null) {
            nbt = new CompoundTag();
        }

        // The lambda needs an effectively final reference, hence this copy of nbt.
        CompoundTag finalNbt = nbt;

        stack.getCapability(ModCapabilities.BLOOD_DATA_CAPABILITY).ifPresent(customData -> {
            CompoundTag capTag = new CompoundTag();
            customData.writeToNBT(capTag);

            finalNbt.m_128365_("blood_data", capTag);
        });

        return nbt;
    }

    @Override
    public void readShareTag(ItemStack stack, @Nullable CompoundTag nbt) {
        // Superclass handling runs first; the capability is overwritten only when blood_data is
        // present, so a tag without it leaves current values as they are.
        super.readShareTag(stack, nbt);
        if (nbt != null && nbt.m_128441_("blood_data")) {
            stack.getCapability(ModCapabilities.BLOOD_DATA_CAPABILITY).ifPresent(customData -> {
                customData.readFromNBT(nbt.m_128469_("blood_data"));
            });
        }
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // The same value is returned for every stack.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BLOCK;
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // Server side only and only for a ServerPlayer holder; the timer advances in any slot,
        // since pIsSelected is not checked.
        if(!pLevel.f_46443_ && pEntity instanceof ServerPlayer serverPlayer) {
            pStack.getCapability(ModCapabilities.BLOOD_DATA_CAPABILITY).ifPresent(customData -> {
                if (customData.isUpgraded()) {
                    UpgradeSwordTimer.tick(pStack, serverPlayer);
                }
            });
        }
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }

    public static Enchantment getUpgradeEnchantment() {
        // canUpgrade and the tooltip use this enchantment's level, and storeDamage reads the same
        // enchantment directly for its lifesteal bonus.
        return Enchantments.f_44982_;
    }

    public static void setUpgradeData(ItemStack stack, int data) {
        stack.getCapability(ModCapabilities.BLOOD_DATA_CAPABILITY).ifPresent(customData -> {
            customData.setUpgradeData(data);
        });
    }

    public static void setUpgraded(ItemStack stack, boolean data) {
        stack.getCapability(ModCapabilities.BLOOD_DATA_CAPABILITY).ifPresent(customData -> {
            // The timer is reset to BLOOD_GORGER_UPGRADE_TIME only on a real state change, so
            // repeating the same value does not restart it; switching upgrade off resets it too.
            if(customData.isUpgraded() != data) {
                UpgradeSwordTimer.setUpgradeTimer(stack, ModCommonConfigs.BLOOD_GORGER_UPGRADE_TIME.get());
                customData.setUpgraded(data);
            }
        });
    }

    @Override
    public void resetUpgradeState(ItemStack stack) {
        // Clears the upgraded flag, the counter and per-entity damage, but leaves stored blood and
        // the timer as they are.
        stack.getCapability(ModCapabilities.BLOOD_DATA_CAPABILITY).ifPresent(customData -> {
            customData.setUpgraded(false);
            customData.setUpgradeData(0);
            customData.clearStoredDamage();
        });
    }

    public static boolean isUpgraded(ItemStack stack) {
        return stack.getCapability(ModCapabilities.BLOOD_DATA_CAPABILITY).map(IBloodSwordData::isUpgraded).orElse(false);
    }

    public static boolean canUpgrade(ItemStack stack) {
        // Any nonzero level of the upgrade enchantment is enough.
        int lootingLevel = EnchantmentHelper.m_44843_(getUpgradeEnchantment(), stack);
        return lootingLevel != 0;
    }

    @Override
    public void tryUpgradeLogic(ItemStack stack, ServerPlayer player) {
        // Checks run in order: the stack must be a BLOOD_SWORD, carry the enchantment and not
        // already be upgraded; then either a full counter or m_7500_ on the player lets it
        // upgrade.
        if (!stack.m_150930_(ModItems.BLOOD_SWORD.get())) return;
        if (!canUpgrade(stack)) return;
        if(isUpgraded(stack)) return;

        boolean canAwaken = false;
        if(getUpgradeData(stack) >= ModCommonConfigs.BLOOD_GORGER_UPGRADE_AMOUNT.get())
            canAwaken = true;
        if(player.m_7500_())
            canAwaken = true;

        if(canAwaken) {
            setUpgraded(stack, true);
            // The packet carries the player's m_19879_ id and is sent to clients before the
            // effects; particles and sound only play when the level is a ServerLevel.
            ModMessages.sendToClients(new UpgradeSwordSERVERS2CPacket(player.m_19879_()));
            if(player.m_9236_() instanceof ServerLevel serverLevel) {
                Vec3 look = player.m_20154_();
                // Effect origin: the player's position raised by m_20192_ and moved half a unit
                // along the look vector.
                Vec3 spawnPos = player.m_20182_().m_82520_(0, player.m_20192_(), 0)
                        .m_82549_(look.m_82490_(0.5));

                serverLevel.m_8767_(
                        ParticleTypes.f_123813_,
                        spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_,
                        3, 0.1, 0.1, 0.1, .01
                );

                serverLevel.m_6263_(null,
                        spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_,
                        SoundEvents.f_11913_,
                        SoundSource.PLAYERS,
                        .6f,
                        .5f
                );
            }
        }
    }

    @Override
    public Component m_7626_(ItemStack pStack) {
        if(isUpgraded(pStack)) {
            // Upgraded stacks use their own translation key tinted 0x8B0000; others keep the
            // superclass name.
            return Component.m_237115_("item.rajswordmod.blood_sword_awakened").m_130938_(s -> s.m_178520_(0x8B0000));
        } else {
            return super.m_7626_(pStack);
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @org.jetbrains.annotations.Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The lore line is always added first; detail text appears only when Screen.m_96638_ is
        // true, otherwise a hold_shift hint is shown.
        String key = isUpgraded(stack) ? "awakened" : "unawakened";
        tooltip.add(Component.m_237115_("rajswordmod.hovertext.blood_sword_" + key + "_lore")
                .m_130938_(s -> s.m_178520_(0x9E3030).m_131155_(true)));

        if(!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("rajswordmod.hovertext.hold_shift"));
        }  else {
            tooltip.add(Component.m_237115_("rajswordmod.hovertext.blood_sword_" + key));

            if(!isUpgraded(stack)) {
                // Progress for non-upgraded stacks: without the enchantment a hint is shown; with
                // it, a count of 7 against 20 shows blood_count_no with both numbers, and 20 or
                // more shows blood_count_yes.
                if (EnchantmentHelper.m_44843_(getUpgradeEnchantment(), stack) == 0) {
                    tooltip.add(Component.m_237115_("rajswordmod.tooltip.blood_gorger_enchant"));
                } else {
                    int count = getUpgradeData(stack);
                    int req = ModCommonConfigs.BLOOD_GORGER_UPGRADE_AMOUNT.get();

                    if (count < req) {
                        tooltip.add(Component.m_237110_("rajswordmod.tooltip.blood_count_no", count, req));
                    } else {
                        tooltip.add(Component.m_237115_("rajswordmod.tooltip.blood_count_yes"));
                    }
                }
            }
        }
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        // While upgraded the bar is always shown and tracks the upgrade timer rather than
        // durability.
        if(isUpgraded(stack))
            return true;
        return super.m_142522_(stack);
    }

    @Override
    public int m_142158_(ItemStack stack) {
        if(isUpgraded(stack)) {
            int remainingTime = UpgradeSwordTimer.getUpgradeTimer(stack);
            int maxTime = ModCommonConfigs.BLOOD_GORGER_UPGRADE_TIME.get();

            // Maps the remaining time onto a 0 to 13 width: 600 left of 1200 gives 6.5, which
            // rounds to 7.
            return Math.round(13.0F * remainingTime / maxTime);
        }
        else
            return super.m_142158_(stack);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        if(isUpgraded(stack)) {
            // A fixed color while upgraded; otherwise the superclass decides.
            return 0xFF00FF;
        }
        else
            return super.m_142159_(stack);
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // Upgraded stacks are not damageable; others are.
        return !isUpgraded(stack);
    }

    /**
     * The stack-aware variant adds the configured bonus to attack damage while upgraded; both
     * entries reuse the inherited f_41374_ and f_41375_ fields as modifier ids.
     */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();

        if (slot == EquipmentSlot.MAINHAND) {
            double bonus = isUpgraded(stack)
                    ? ModCommonConfigs.BLOOD_GORGER_UPGRADE_BONUS_DAMAGE.get().doubleValue()
                    : 0.0;

            modifiers.put(Attributes.f_22281_,
                    new AttributeModifier(f_41374_, "Weapon modifier",
                            damageSupplier.get() + bonus,
                            AttributeModifier.Operation.ADDITION));

            modifiers.put(Attributes.f_22283_,
                    new AttributeModifier(f_41375_, "Weapon modifier",
                            speedSupplier.get(),
                            AttributeModifier.Operation.ADDITION));
        }

        return modifiers;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        if (slot == EquipmentSlot.MAINHAND) {
            modifiers.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", damageSupplier.get(), AttributeModifier.Operation.ADDITION));
            modifiers.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", speedSupplier.get(), AttributeModifier.Operation.ADDITION));
        }
        return modifiers;
    }

    @SubscribeEvent
    public static void storeDamage(LivingDamageEvent event) {
        // Acts only when the damage source's m_7639_ entity is a player whose m_21205_ stack is a
        // BLOOD_SWORD.
        if (event.getSource().m_7639_() instanceof Player player) {
            ItemStack stack = player.m_21205_();

            if (stack.m_150930_(ModItems.BLOOD_SWORD.get())) {
                float currentStored = getCustomData(stack);

                float maxStorage = ModCommonConfigs.BLOOD_GORGER_STORED_HEALTH_MAX.get().floatValue();
                float baseLifesteal = ModCommonConfigs.BLOOD_GORGER_LIFESTEAL_PERCENT.get().floatValue();

                int lootingLevel = EnchantmentHelper.m_44843_(Enchantments.f_44982_, stack);
                // Lifesteal example: a base of 0.10 with enchantment level 3 gives 0.25, so an
                // 8-point hit adds 2.0, clamped to the storage maximum here and to the upgrade
                // amount in setCustomData.
                float lifestealMult = baseLifesteal + (lootingLevel * 0.05f);

                // Nothing is added once storage has reached the maximum; a hit below it can still
                // top it up to exactly the maximum.
                if (currentStored < maxStorage) {
                    float addedHealth = event.getAmount() * lifestealMult;
                    float newTotal = currentStored + addedHealth;
                    float finalData = Math.min(newTotal, maxStorage);
                    setCustomData(stack, finalData);
                }
            }
        }
    }

    @SubscribeEvent
    public static void upgradeStoreEnemyDamage(LivingDamageEvent event) {
        // Handles the same event as storeDamage, separately, and only acts while the sword is
        // upgraded.
        if (event.getSource().m_7639_() instanceof Player player) {
            ItemStack stack = player.m_21205_();

            if (stack.m_150930_(ModItems.BLOOD_SWORD.get())) {
                stack.getCapability(ModCapabilities.BLOOD_DATA_CAPABILITY).ifPresent(customData -> {
                    if (customData.isUpgraded()) {
                        float configMult = ModCommonConfigs.BLOOD_GORGER_UPGRADE_DAMAGE_STORED_PERCENTAGE.get().floatValue();
                        // With a 0.5 multiplier, a 10-point hit stores 5 against that victim for
                        // later draining.
                        float damage = event.getAmount() * configMult;

                        // No damage is stored while the sword itself is being used
                        if (player.m_6117_() && player.m_21211_().m_150930_(ModItems.BLOOD_SWORD.get())) return;

                        // Keyed by the victim's m_20148_, so repeated hits on one target add up in
                        // a single entry.
                        customData.addStoredDamage(event.getEntity().m_20148_(), damage);
                    }
                });
            }
        }
    }
}
