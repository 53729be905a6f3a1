/*
 * Defines a sword that, when used, spawns a clone of the player on the server, turns nearby mobs
 * targeting the player onto the clone, and sets a cooldown and an effect on the player. Upgrade
 * state lives in an upgrade-data capability on the stack. Once the stack carries the chosen
 * enchantment and enough stored upgrade data, tryUpgradeLogic flips it to upgraded and starts a
 * timer. While upgraded, the stack is not damageable, its bar shows the remaining timer in a fixed
 * colour, and the timer is ticked each inventory tick on the server.
 */
package net.jalrevex.rajswordmod.world.item.custom;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.jalrevex.rajswordmod.network.ModMessages;
import net.jalrevex.rajswordmod.network.packet.UpgradeSwordSERVERS2CPacket;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.entity.ModEntities;
import net.jalrevex.rajswordmod.world.entity.custom.CloneEntity;
import net.jalrevex.rajswordmod.world.item.ModItems;
import net.jalrevex.rajswordmod.world.item.util.ModCapabilities;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.IUpgradeSwordData;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.UpgradeSwordItem;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.UpgradeSwordTimer;

import org.jetbrains.annotations.Nullable;

public class ShadowCloneSwordItem extends UpgradeSwordItem
{

    public ShadowCloneSwordItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        //spawn clone
        if(!pLevel.f_46443_)
        {
            CloneEntity clone = new CloneEntity(ModEntities.CLONE_ENTITY.get(), pLevel);
            // The clone stores the owner's UUID and starts at the player's position and rotation.
            clone.setPlayerUUID(pPlayer.m_20148_());
            Vec3 pos = pPlayer.m_20182_();
            clone.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, pPlayer.m_146908_(), pPlayer.m_146909_());
            pLevel.m_7967_(clone);
            // Runs after the clone is added to the level so mobs are retargeted onto an entity
            // that is already in the world.
            tauntEnemiesToClone(pPlayer, clone);
            pPlayer.m_36335_().m_41524_(this, ModCommonConfigs.DARK_DECEIVER_COOLDOWN.get());
            // Writes back the held stack's value plus 20, so each use adds 20 to what it already
            // had.
            pPlayer.m_21120_(pUsedHand).m_41721_(pPlayer.m_21120_(pUsedHand).m_41773_() + 20);
            // The effect's duration comes from SHADOW_CLONE_LIFESPAN, with amplifier 1.
            pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19609_, ModCommonConfigs.SHADOW_CLONE_LIFESPAN.get(), 1));

        }
        spawnSmokeParticles(pLevel, pPlayer);
        pLevel.m_5594_(pPlayer, pPlayer.m_20183_(), SoundEvents.f_11937_, SoundSource.PLAYERS, 0.6f, 0.6f);

        // The returned result is whatever the parent class returns, whichever side this ran on.
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    // Mobs nearby that are targeting the player switch their target to the clone
    private void tauntEnemiesToClone(Player player, CloneEntity clone) {
        // The centre is the corner of the player's block, since it is built from integer block
        // coordinates rather than the exact position.
        Vec3 center = new Vec3(player.m_20183_().m_123341_(), player.m_20183_().m_123342_(), player.m_20183_().m_123343_());

        // The box is the centre point grown by 50 on every side, a 100-block cube, and the filter
        // accepts every mob in it; the list is ordered nearest first by squared distance.
        List<Mob> mobs = player.m_9236_().m_6443_(
                Mob.class,
                new AABB(center,center).m_82400_(50.0D),
                            e-> true)
                    .stream()
                    .sorted(Comparator.comparingDouble(ent -> ent.m_20238_(center))).toList();

        for (Mob mob : mobs) {
            // Identity check: only mobs whose current target is this exact player are switched,
            // and mobs targeting others are left alone.
            if (mob.m_5448_() == player) {
                mob.m_6710_(clone);
            }
        }
    }

    private void spawnSmokeParticles(Level level, Player player)
    {
        double radius = 1.3D;
        int particleCount = 10 * 2;

        for (int i = 0; i < particleCount; i++) {
            // Each offset is (random - 0.5) * 2 * radius, giving a value in [-1.3, 1.3); a random
            // value of 0.75 gives 0.5 * 2 * 1.3 = 1.3 * 0.5 = 0.65.
            double xOffset = ((level.f_46441_.m_188500_() - 0.5D) * 2.0D) * radius;
            double zOffset = ((level.f_46441_.m_188500_() - 0.5D) * 2.0D) * radius;
            // The vertical spread is only ±0.5, around a point 0.5 above the player's feet.
            double yOffset = ((level.f_46441_.m_188500_() - 0.5D) * 2.0D) * 0.5D;

            double x = player.m_20185_() + xOffset;
            double y = player.m_20186_() + 0.5D + yOffset;
            double z = player.m_20189_() + zOffset;

            // Each of the 20 particles is given an upward speed of 0.1 and no sideways speed.
            level.m_7106_(
                    ParticleTypes.f_123762_,
                    x, y, z,
                    0.0D, 0.1D, 0.0D
            );
        }
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Adds one line from a translation key rather than literal text.
        pTooltipComponents.add(Component.m_237115_("rajswordmod.hovertext.shadow_clone_sword"));
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // The timer only advances on the server, only for a server player holding the stack, and
        // only while the capability says the stack is upgraded.
        if(!pLevel.f_46443_)
        {
            if(pEntity instanceof ServerPlayer player)
            {
                pStack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(cap ->
                {
                    if (cap.isUpgraded())
                    {
                        UpgradeSwordTimer.tick(pStack, player);
                    }

                });
            }

        }
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }

    @Override
    public boolean m_142522_(ItemStack pStack) {
        // The bar is forced visible while upgraded, even when the parent would hide it.
        return isUpgraded(pStack) || super.m_142522_(pStack);
    }

    @Override
    public int m_142158_(ItemStack stack) {
        if (isUpgraded(stack)) {
            int remainingTime = UpgradeSwordTimer.getUpgradeTimer(stack);
            int maxTime = ModCommonConfigs.DARK_DECEIVER_UPGRADE_TIME.get();
            // The bar width scales the remaining time to 13 units: 300 left of a 600 maximum gives
            // 13 * 0.5 = 6.5, which rounds to 7.
            return Math.round(13.0F * (float) remainingTime / (float) maxTime);
        } else {
            return super.m_142158_(stack);
        }
    }


    @Override
    public int m_142159_(ItemStack stack) {
        return isUpgraded(stack) ? 0xFF00FF : super.m_142159_(stack);
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // An upgraded stack takes no durability loss; it becomes damageable again once the flag is
        // cleared.
        return !isUpgraded(stack);
    }

    public static Enchantment getUpgradeEnchantment()
    {
        return Enchantments.f_44983_;
    }

    public static void setUpgradeData(ItemStack stack, int data)
    {
        stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(customData ->
        {
            // Stored data is capped at DARK_DECEIVER_UPGRADE_AMOUNT, so with an amount of 50,
            // passing 70 stores 50; there is no lower bound.
            customData.setData(Math.min(data, ModCommonConfigs.DARK_DECEIVER_UPGRADE_AMOUNT.get()));

        });

    }

    public static void setUpgraded(ItemStack stack, boolean data)
    {
        stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(customData ->
        {
            // Nothing changes when the flag already matches. On a real change, the timer is reset
            // to the full upgrade time before the flag is written, whether switching on or off.
            if (customData.isUpgraded() != data)
            {
                UpgradeSwordTimer.setUpgradeTimer(stack, ModCommonConfigs.DARK_DECEIVER_UPGRADE_TIME.get());
                customData.setUpgraded(data);

            }

        });
    }

    public static boolean isUpgraded(ItemStack stack)
    {
        // A stack without the capability counts as not upgraded.
        return stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).map(IUpgradeSwordData::isUpgraded).orElse(false);

    }

    public static boolean canUpgrade(ItemStack stack)
    {
        // Any non-zero level of the upgrade enchantment allows upgrading.
        int sweepLevel = EnchantmentHelper.m_44843_(getUpgradeEnchantment(), stack);
        return (sweepLevel != 0);
    }

    @Override
    public void tryUpgradeLogic(ItemStack stack, ServerPlayer player)
    {
        if (stack.m_150930_(ModItems.SHADOW_CLONE_SWORD.get())) {
            // Already-upgraded stacks are skipped, so the timer is not reset by repeated calls.
            if (canUpgrade(stack) && !isUpgraded(stack)) {
                boolean canAwaken = false;
                // Awakening needs stored data at or above the configured amount, or the player
                // passing the m_7500_ check.
                if (getUpgradeData(stack) >= ModCommonConfigs.DARK_DECEIVER_UPGRADE_AMOUNT.get()) {
                    canAwaken = true;
                }
                if (player.m_7500_()) {

                    canAwaken = true;
                }
                if (canAwaken) {
                    setUpgraded(stack, true);
                    // Clients are told which entity awakened by its numeric id.
                    ModMessages.sendToClients(new UpgradeSwordSERVERS2CPacket(player.m_19879_()));
                    if (player.m_9236_() instanceof ServerLevel serverLevel) {
                        Vec3 look = player.m_20154_();
                        // Effects appear at eye height, half a block along the look direction.
                        Vec3 spawnPos = player.m_20182_().m_82520_(0, player.m_20192_(), 0).m_82549_(look.m_82490_(0.5D));
                        serverLevel.m_8767_(ParticleTypes.f_123813_, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 3, 0.1D, 0.1D, 0.1D, 0.01D);
                        serverLevel.m_6263_(null, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 0.6f, 0.5f);

                    }
                }
            }
        }
    }

}
