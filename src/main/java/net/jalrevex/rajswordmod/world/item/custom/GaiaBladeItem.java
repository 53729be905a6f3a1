/*
 * A sword item that fires a GaiaProjectileEntity on hits and swings, and can be awakened into a
 * timed upgraded state kept in the stack's upgrade-data capability. Upgrade progress is a counter
 * clamped to GAIA_BLADE_UPGRADE_AMOUNT. tryUpgradeLogic awakens the blade once that counter is
 * full, starts the timer through setUpgraded and notifies clients. While awakened, m_6883_
 * advances UpgradeSwordTimer, and the name, tooltip, bar, attribute modifiers and damageability
 * all read isUpgraded. Damage and speed come from suppliers read on each modifier query rather
 * than stored numbers.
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
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.jalrevex.rajswordmod.client.sound.ModSounds;
import net.jalrevex.rajswordmod.network.ModMessages;
import net.jalrevex.rajswordmod.network.packet.UpgradeSwordSERVERS2CPacket;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.enchantment.ModEnchantments;
import net.jalrevex.rajswordmod.world.entity.custom.GaiaProjectileEntity;
import net.jalrevex.rajswordmod.world.item.ModItems;
import net.jalrevex.rajswordmod.world.item.util.ModCapabilities;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.UpgradeSwordItem;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.UpgradeSwordTimer;

import org.jetbrains.annotations.Nullable;

public class GaiaBladeItem extends UpgradeSwordItem {
    /**
     * Read afresh on every modifier query; the super constructor receives 0 for both, so these
     * suppliers are the only source of the blade's damage and speed.
     */
    private final Supplier<Double> damageSupplier;
    private final Supplier<Double> speedSupplier;

    public GaiaBladeItem(Tier tier, Supplier<Double> damage, Supplier<Double> speed, Properties properties) {
        super(tier, 0, 0, properties);
        this.damageSupplier = damage;
        this.speedSupplier = speed;
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // Both this path and onEntitySwing route into handleGaiaAbility, which applies its own
        // guard before spawning anything.
        if(pAttacker instanceof Player player) {
            handleGaiaAbility(player, pStack);
        }
        return super.m_7579_(pStack, pTarget, pAttacker);
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        if(entity instanceof Player player) {
            handleGaiaAbility(player, stack);
        }
        return super.onEntitySwing(stack, entity);
    }

    /**
     * Spawns one projectile per call that passes the guard, with speed raised by the stack's REACH
     * level and a swing sound at the player's position.
     */
    private void handleGaiaAbility(Player player, ItemStack stack) {
        Level level = player.m_9236_();
        // Acts only when level.m_5776_() is false and player.m_36403_(0.0F) has reached 1.0;
        // otherwise nothing spawns and no sound plays.
        if(!level.m_5776_() && player.m_36403_(0.0F) >= 1.0F) {
            float baseSpeed = 2.0F;
            int reachLevel = EnchantmentHelper.m_44843_(ModEnchantments.REACH.get(), stack);
            // Each REACH level adds 0.35 to the base speed, so REACH II gives 2.0 + 2 * 0.35 =
            // 2.7.
            float finalSpeed = baseSpeed + (reachLevel * 0.35F);
            GaiaProjectileEntity projectile = new GaiaProjectileEntity(level, player, stack, finalSpeed);
            // Sync previous position with the current one so the first rendered frame doesn't interpolate from the origin
            projectile.f_19854_ = projectile.m_20185_();
            projectile.f_19855_ = projectile.m_20186_();
            projectile.f_19856_ = projectile.m_20189_();
            level.m_7967_(projectile);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.GAIA_SWING.get(), SoundSource.PLAYERS, 1.0F, 1.5F);
        }
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // The timer advances only when f_46443_ is false and the holder is a ServerPlayer, and
        // only while the capability reports the blade as upgraded.
        if(!pLevel.f_46443_ && (pEntity instanceof ServerPlayer serverPlayer)) {
            pStack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(cap -> {
                if(cap.isUpgraded()) {
                    UpgradeSwordTimer.tick(pStack, serverPlayer);
                }
            });
        }
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }

    @Override
    public void tryUpgradeLogic(ItemStack stack, ServerPlayer player) {
        // Requires the GAIA_SWORD item, at least one REACH level and a blade that is not yet
        // upgraded, so repeated calls after awakening do nothing.
        if(stack.m_150930_(ModItems.GAIA_SWORD.get()) && canUpgrade(stack) && !isUpgraded(stack)) {
            // m_7500_ bypasses the counter; otherwise the counter must equal the configured
            // amount, which is its upper limit because setUpgradeData clamps it.
            boolean canAwaken = player.m_7500_() || getUpgradeData(stack) >= ModCommonConfigs.GAIA_BLADE_UPGRADE_AMOUNT.get();
            if(canAwaken) {
                setUpgraded(stack, true);
                ModMessages.sendToClients(new UpgradeSwordSERVERS2CPacket(player.m_19879_()));
                if(player.m_9236_() instanceof ServerLevel serverLevel) {
                    Vec3 look = player.m_20154_();
                    // The effect point is raised by m_20192_ above the player position and pushed
                    // 0.5 along the m_20154_ direction.
                    Vec3 spawnPos = player.m_20182_().m_82520_(0, player.m_20192_(), 0).m_82549_(look.m_82490_(0.5));
                    serverLevel.m_8767_(ParticleTypes.f_123813_,
                            spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 3, 0.1, 0.1, 0.1, 0.01
                    );
                    serverLevel.m_6263_(null, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_,
                            SoundEvents.f_11913_, SoundSource.PLAYERS, 0.6F, 0.5F
                    );
                }
            }
        }
    }

    public static boolean isUpgraded(ItemStack stack) {
        return stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).map(capability -> capability.isUpgraded()).orElse(false);
    }

    public static void setUpgraded(ItemStack stack, boolean upgraded) {
        stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(c -> {
            // Acts only on a real change, so setting true twice does not restart the timer.
            // Awakening starts the timer at GAIA_BLADE_UPGRADE_TIME. Returning to normal zeroes
            // the counter, so progress starts over.
            if(c.isUpgraded() != upgraded) {
                c.setUpgraded(upgraded);
                if(upgraded) {
                    UpgradeSwordTimer.setUpgradeTimer(stack, ModCommonConfigs.GAIA_BLADE_UPGRADE_TIME.get());
                } else {
                    setUpgradeData(stack, 0);
                }
            }
        });
    }

    public static void setUpgradeData(ItemStack stack, int data) {
        // Clamps only from above. With an amount of 10, storing 12 keeps 10.
        stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(capability -> capability.setData(Math.min(data, ModCommonConfigs.GAIA_BLADE_UPGRADE_AMOUNT.get())));
    }

    public static void addUpgradeAmount(ItemStack stack, int amount) {
        // Adds nothing once the counter is full. Below that, the sum is clamped, so 9 + 3 with an
        // amount of 10 stores 10.
        if(GaiaBladeItem.getUpgradeData(stack) < ModCommonConfigs.GAIA_BLADE_UPGRADE_AMOUNT.get()) {
            GaiaBladeItem.setUpgradeData(stack, GaiaBladeItem.getUpgradeData(stack) + amount);
        }
    }

    public static boolean canUpgrade(ItemStack stack) {
        // REACH serves as both the projectile speed booster and the gate for awakening, so a stack
        // without REACH never gathers progress toward the upgrade.
        return EnchantmentHelper.m_44843_(getUpgradeEnchantment(), stack) > 0;
    }

    public static Enchantment getUpgradeEnchantment() {
        return ModEnchantments.REACH.get();
    }

    @Override
    public void resetUpgradeState(ItemStack stack) {
        // The parent reset runs first, and then this blade's own counter is cleared as well.
        super.resetUpgradeState(stack);
        setUpgradeData(stack, 0);
    }

    /**
     * This stack-aware version adds GAIA_BLADE_UPGRADE_BONUS_DAMAGE while upgraded. Slots other
     * than the main hand get an empty map.
     */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot pEquipmentSlot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        if(pEquipmentSlot == EquipmentSlot.MAINHAND) {
            double bonus = isUpgraded(stack) ? ModCommonConfigs.GAIA_BLADE_UPGRADE_BONUS_DAMAGE.get() : 0;
            // The inherited f_41374_ and f_41375_ identifiers are reused for the damage and speed
            // modifiers.
            modifiers.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", damageSupplier.get() + bonus, AttributeModifier.Operation.ADDITION));
            modifiers.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", speedSupplier.get(), AttributeModifier.Operation.ADDITION));
        }
        return modifiers;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot pSlot) {
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        if(pSlot == EquipmentSlot.MAINHAND) {
            modifiers.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", damageSupplier.get(), AttributeModifier.Operation.ADDITION));
            modifiers.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", speedSupplier.get(), AttributeModifier.Operation.ADDITION));
        }
        return modifiers;
    }

    @Override
    public Component m_7626_(ItemStack pStack) {
        if(isUpgraded(pStack)) {
            // While awakened, the name comes from a separate translation key tinted 0x55FF55
            // instead of the default name.
            return (Component.m_237115_("item.rajswordmod.gaia_sword_awakened")).m_130938_(s -> s.m_178520_(0x55FF55));
        }
        return super.m_7626_(pStack);
    }

    /**
     * The lore line always shows. Details appear only while Screen.m_96638_() is true, and
     * otherwise a hold-shift hint is shown.
     */
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        String key = isUpgraded(pStack) ? "awakened" : "unawakened";
        pTooltipComponents.add(Component.m_237115_("rajswordmod.hovertext.gaia_sword_" + key + "_lore").m_130938_(s -> s.m_178520_(0xAAFFAA).m_131155_(true)));
        if(!Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("rajswordmod.hovertext.hold_shift"));
        } else {
            pTooltipComponents.add(Component.m_237115_("rajswordmod.hovertext.gaia_sword_" + key));
            if(!isUpgraded(pStack)) {
                // An unawakened blade without REACH asks for the enchantment. With REACH it shows
                // progress such as 4 of 10, or the ready line once the counter meets the amount.
                if(EnchantmentHelper.m_44843_(getUpgradeEnchantment(), pStack) == 0) {
                    pTooltipComponents.add(Component.m_237115_("rajswordmod.tooltip.gaia_enchant"));
                } else {
                    int count = getUpgradeData(pStack);
                    int req = ModCommonConfigs.GAIA_BLADE_UPGRADE_AMOUNT.get();
                    pTooltipComponents.add(count < req
                            ? Component.m_237110_("rajswordmod.tooltip.projectiles_hits_no", count, req)
                            : Component.m_237115_("rajswordmod.tooltip.projectiles_hits_yes"));
                }
            }
        }
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        // The bar is forced visible while awakened so that it can show the remaining upgrade time.
        return isUpgraded(stack) || super.m_142522_(stack);
    }

    @Override
    public int m_142158_(ItemStack stack) {
        if(isUpgraded(stack)) {
            int remainingTime = UpgradeSwordTimer.getUpgradeTimer(stack);
            int maxTime = ModCommonConfigs.GAIA_BLADE_UPGRADE_TIME.get();
            // Scales the remaining time onto 0 to 13. For example, 300 ticks left of 1200 gives
            // round(3.25) = 3.
            return Math.round((13.0F * (float) remainingTime) / (float) maxTime);
        }
        return super.m_142158_(stack);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        // The bar turns 0xFF00FF while awakened and otherwise uses the parent's color.
        return isUpgraded(stack) ? 0xFF00FF : super.m_142159_(stack);
    }

    public boolean isDamageable(ItemStack stack) {
        // Reports the blade as not damageable for as long as it stays awakened.
        return !isUpgraded(stack);
    }
}
