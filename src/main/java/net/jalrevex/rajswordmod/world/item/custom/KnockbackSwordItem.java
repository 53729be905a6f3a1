/*
 * Implements a charge-and-release sword: holding use builds charge through three stages, each
 * stage plays a pulse sound once, and releasing launches every entity in a three-box reach
 * forward. Per-tick use logic stores the last pulsed stage in the stack's "PStage" tag, which the
 * use method resets to 0 and the release method turns into a charge tier for attack. Hits on a
 * not-yet-upgraded sword add to a capped counter in the upgrade capability. Once upgraded, the
 * sword gains bonus damage, stops being damageable, pulls nearby living targets inward during
 * charge stages, and runs a timer that the durability bar shows.
 */
package net.jalrevex.rajswordmod.world.item.custom;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.jalrevex.rajswordmod.client.particle.ModParticles;
import net.jalrevex.rajswordmod.client.sound.ModSounds;
import net.jalrevex.rajswordmod.client.sound.custom.ChargeTickableSound;
import net.jalrevex.rajswordmod.network.ModMessages;
import net.jalrevex.rajswordmod.network.packet.UpgradeSwordSERVERS2CPacket;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.item.ModItems;
import net.jalrevex.rajswordmod.world.item.util.ModCapabilities;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.IUpgradeSwordData;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.UpgradeSwordItem;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.UpgradeSwordTimer;

import org.jetbrains.annotations.Nullable;

public class KnockbackSwordItem extends UpgradeSwordItem {
    /**
     * Read on every attribute query rather than cached, so each call reflects the supplier's
     * current value.
     */
    private final Supplier<Double> damageSupplier;
    private final Supplier<Double> speedSupplier;

    /**
     * Client-only sound handles used by playSounds and createInstances; manager is fetched lazily
     * on first use.
     */
    @OnlyIn(Dist.CLIENT)
    private ChargeTickableSound instance1, instance2, instance3;
    @OnlyIn(Dist.CLIENT)
    private SoundManager manager;

    /**
     * Base damage and speed are passed to super as 0 because both attribute overrides below take
     * their numbers from the suppliers.
     */
    public KnockbackSwordItem(Tier pTier, Supplier<Double> damage, Supplier<Double> speed, Item.Properties pProperties) {
        super(pTier, 0, 0f, pProperties);
        this.damageSupplier = damage;
        this.speedSupplier = speed;
    }

    /**
     * Builds a forward frame from the holder's view, spawns four trail particles 0.4 apart on the
     * particle branch, then damages and launches everything in three overlapping boxes; charge is
     * 1 to 3 from the release method.
     */
    public void attack(Level pLevel, LivingEntity pLivingEntity, int charge, ItemStack stack) {
        Vec3 view = pLivingEntity.m_20252_(1.0F).m_82541_();
        Vec3 pos = pLivingEntity.m_20299_(1.0F);

        // The helper axis switches to the x axis when view is nearly vertical (|y| > 0.99), so
        // view and helper are never near parallel and right never collapses to a zero-length
        // vector.
        Vec3 right = view.m_82537_(Math.abs(view.f_82480_) > 0.99 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0)).m_82541_();
        Vec3 up = right.m_82537_(view).m_82541_();
        // This branch only spawns particles; damage and counter updates sit under the opposite
        // flag, which is the same split the charge method uses before casting to ServerLevel.
        if (pLevel.f_46443_) {
            double blastSpeed = 0.35;
            Vec3 blastVel = view.m_82490_(blastSpeed);
            for (int i = 0; i < 4; i++) {
                Vec3 spawn = pos.m_82549_(view.m_82490_(i * 0.4));
                pLevel.m_7106_(ModParticles.KNOCKBACK_SWORD_PARTICLES.get(), spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, blastVel.f_82479_, blastVel.f_82480_, blastVel.f_82481_);
            }
        }

        // Three consecutive box segments reaching out along the view direction
        AABB[] hitboxes = new AABB[3];
        for (int i = 0; i < 3; i++) {
            // Segment centres lie 1.125, 1.875 and 2.625 blocks along view; with 0.75-long
            // segments they touch end to end from 0.75 to 3.0 blocks out.
            Vec3 segmentCenter = pos.m_82549_(view.m_82490_(1.5 * 0.75)).m_82549_(view.m_82490_(i * 0.75));
            // The oriented corners span ±0.75 across right and up and ±0.375 along view; the
            // enclosing axis-aligned box is larger than that oriented box whenever view is
            // diagonal.
            hitboxes[i] = createAABBFromCorners(calculateCorners(segmentCenter, 0.75, 0.75, 0.75, right.m_82490_(-1), right, up, up.m_82490_(-1), view));
        }

        double knockbackEnch = EnchantmentHelper.m_44836_(Enchantments.f_44980_, pLivingEntity);
        // Config value is a percentage scaling only the enchantment term; for example charge 3,
        // enchantment level 2, config 100 gives 1 + 0.9 + 0.6 = 2.5.
        double launchPower = 1.0 + (charge * 0.3) + (knockbackEnch * 0.3 * ((double)ModCommonConfigs.KNOCKBACK_SWORD_POWER.get() / 100));
        // The vertical part is floored at 0.5 before scaling, so even looking down launches
        // upward: view y of -0.8 at power 2.5 gives 1.25.
        Vec3 launchVel = new Vec3(view.f_82479_ * launchPower, Math.max(0.5, view.f_82480_) * launchPower, view.f_82481_ * launchPower);

        Set<Entity> hitEntities = new HashSet<>();
        for (int i = 0; i < hitboxes.length; i++) {
            for (Entity target : pLevel.m_45933_(pLivingEntity, hitboxes[i])) {
                // Segments are checked nearest first, so an entity inside several boxes is handled
                // once, by the nearest box it touches.
                if (hitEntities.contains(target)) continue;
                hitEntities.add(target);
                if (!pLevel.f_46443_) {
                    // Nearer segments deal 6, the farthest segment 4; the source is built from the
                    // holder cast to Player.
                    target.m_6469_(pLevel.m_269111_().m_269075_((Player) pLivingEntity), i == 2 ? 4f : 6f);
                    // Each distinct entity hit adds one to the counter; setUpgradeData clamps it
                    // at the configured upgrade amount.
                    if (!isUpgraded(stack)) addUpgradeAmount(stack, 1);
                }
                // Velocity is replaced, not added to, and the flag set next marks it to be pushed
                // to clients; this runs on both branches.
                target.m_20256_(launchVel);
                target.f_19864_ = true;
            }
        }
        pLevel.m_6263_(null, pLivingEntity.m_20185_(), pLivingEntity.m_20186_(), pLivingEntity.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0f, 1.0f);
    }

    /**
     * Draws living targets toward a point 2.5 blocks ahead of the eyes and one block lower, within
     * a 4-block sphere and not behind the player.
     */
    private void pullEntities(Level level, Player player, float powerMult) {
        Vec3 look = player.m_20154_();
        Vec3 suctionCenter = player.m_146892_().m_82492_(0, 1, 0).m_82549_(look.m_82490_(2.5));
        double radius = 4.0;
        // An 8-block cube is fetched first, then trimmed to the sphere by the distance test below.
        AABB zone = new AABB(suctionCenter.m_82492_(radius, radius, radius), suctionCenter.m_82520_(radius, radius, radius));

        for (Entity e : level.m_45933_(player, zone)) {
            if (e instanceof LivingEntity target && !target.m_7307_(player)) {
                Vec3 pullVec = suctionCenter.m_82546_(target.m_20182_());
                double distance = pullVec.m_82553_();

                if (distance <= radius) {
                    Vec3 dirToTarget = target.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                    // Only pull targets roughly in front of the player
                    if (player.m_20154_().m_82526_(dirToTarget) > -0.1) {
                        // Outside 0.6 blocks the target gains 0.45 × powerMult toward the centre
                        // each call (0.54 at the 1.2 used in charging); inside, its velocity is
                        // cut to 1% so it settles near the centre.
                        if (distance > 0.6) {
                            target.m_20256_(target.m_20184_().m_82549_(pullVec.m_82541_().m_82490_(0.45 * powerMult)));
                        } else {
                            target.m_20256_(target.m_20184_().m_82542_(0.01, 0.01, 0.01));
                        }
                        target.f_19864_ = true;
                    }
                }
            }
        }
    }

    /**
     * Returns the tightest axis-aligned box around the given points; starting values guarantee the
     * first corner sets every bound, and an empty array would yield an inverted box.
     */
    private AABB createAABBFromCorners(Vec3[] corners) {
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, minZ = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE, maxZ = -Double.MAX_VALUE;

        for (Vec3 c : corners) {
            minX = Math.min(minX, c.f_82479_);
            minY = Math.min(minY, c.f_82480_);
            minZ = Math.min(minZ, c.f_82481_);
            maxX = Math.max(maxX, c.f_82479_);
            maxY = Math.max(maxY, c.f_82480_);
            maxZ = Math.max(maxZ, c.f_82481_);
        }
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Returns the eight corners of a box centred on center: ±hW along L/R, ±hH along U/D and
     * ±len/2 along V; L and D are passed as the negatives of R and U.
     */
    private Vec3[] calculateCorners(Vec3 center, double len, double hW, double hH, Vec3 L, Vec3 R, Vec3 U, Vec3 D, Vec3 V) {
        Vec3 hL = V.m_82490_(len / 2);
        return new Vec3[]{
                center.m_82549_(L.m_82490_(hW)).m_82549_(U.m_82490_(hH)).m_82549_(hL), center.m_82549_(R.m_82490_(hW)).m_82549_(U.m_82490_(hH)).m_82549_(hL),
                center.m_82549_(L.m_82490_(hW)).m_82549_(D.m_82490_(hH)).m_82549_(hL), center.m_82549_(R.m_82490_(hW)).m_82549_(D.m_82490_(hH)).m_82549_(hL),
                center.m_82549_(L.m_82490_(hW)).m_82549_(U.m_82490_(hH)).m_82546_(hL), center.m_82549_(R.m_82490_(hW)).m_82549_(U.m_82490_(hH)).m_82546_(hL),
                center.m_82549_(L.m_82490_(hW)).m_82549_(D.m_82490_(hH)).m_82546_(hL), center.m_82549_(R.m_82490_(hW)).m_82549_(D.m_82490_(hH)).m_82546_(hL)
        };
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        // Only the main hand starts a use and clears PStage, so each new charge pulses again from
        // stage 1; the off hand goes straight to super.
        if (pUsedHand == InteractionHand.MAIN_HAND) {
            pPlayer.m_6672_(pUsedHand);
            stack.m_41784_().m_128405_("PStage", 0);
        }
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    @Override
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
        // Elapsed ticks come from the fixed 72000 duration minus what remains, so this and the
        // release method must agree with the duration override.
        int chargeTime = m_8105_(pStack) - pRemainingUseDuration;
        int maxCharge = ModCommonConfigs.KNOCKBACK_SWORD_CHARGE_TIME.get();

        if (!pLevel.f_46443_ && pLivingEntity instanceof Player player) {
            CompoundTag tag = pStack.m_41784_();
            int pStage = tag.m_128451_("PStage");
            // Charge is split into three stages, each pulsing once when reached
            int stage1 = maxCharge / 3, stage2 = (maxCharge / 3) * 2, stage3 = maxCharge;
            // Separate ifs rather than else-if let one call fire several pulses in order if more
            // than one threshold has been crossed since PStage was last raised.
            if (chargeTime >= stage1 && pStage < 1) {
                triggerPulse(pLevel, player, tag, 1, 0.8f, pStack);
            }
            if (chargeTime >= stage2 && pStage < 2) {
                triggerPulse(pLevel, player, tag, 2, 1.2f, pStack);
            }
            if (chargeTime >= stage3 && pStage < 3) {
                triggerPulse(pLevel, player, tag, 3, 1.6f, pStack);
            }
            if (isUpgraded(pStack)) {
                // Pulls run for the 10 ticks after each threshold; with a 60-tick charge that is
                // ticks 20–29, 40–49 and 60–69.
                boolean isSucking = (chargeTime >= stage1 && chargeTime < stage1 + 10) || (chargeTime >= stage2 && chargeTime < stage2 + 10) || (chargeTime >= stage3 && chargeTime < stage3 + 10);
                if (isSucking) {
                    pullEntities(pLevel, player, 1.2f);
                }
            }
        }
        // Runs on both sides every use tick: horizontal velocity is cut to 15% each tick while
        // vertical motion is left alone, slowing the holder while charging.
        pLivingEntity.m_20256_(pLivingEntity.m_20184_().m_82542_(0.15, 1, 0.15));
    }

    /**
     * Storing the stage in the tag is what keeps each pulse from repeating on later ticks; the
     * suction particle is shown only when upgraded and needs a ServerLevel.
     */
    private void triggerPulse(Level level, Player player, CompoundTag tag, int stage, float pitch, ItemStack pStack) {
        if (isUpgraded(pStack)) spawnBigSuctionParticle((ServerLevel) level, player);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.CHARGE_KNOCKBACK.get(), SoundSource.PLAYERS, 1f, pitch);
        tag.m_128405_("PStage", stage);
    }

    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity, int pTimeCharged) {
        int chargeTime = m_8105_(pStack) - pTimeCharged;
        int maxCharge = ModCommonConfigs.KNOCKBACK_SWORD_CHARGE_TIME.get();
        // Releasing before one third of the charge time makes no attack, but the cooldown below is
        // still applied.
        if (chargeTime >= maxCharge) attack(pLevel, pLivingEntity, 3, pStack);
        else if (chargeTime >= (maxCharge / 3) * 2) attack(pLevel, pLivingEntity, 2, pStack);
        else if (chargeTime >= maxCharge / 3) attack(pLevel, pLivingEntity, 1, pStack);

        if (pLivingEntity instanceof Player player) {
            // Upgraded swords use their own configured cooldown length in ticks.
            int cd = isUpgraded(pStack) ? ModCommonConfigs.KNOCKBACK_SWORD_UPGRADED_COOLDOWN.get() : ModCommonConfigs.KNOCKBACK_SWORD_COOLDOWN.get();
            player.m_36335_().m_41524_(this, cd);
        }
        super.m_5551_(pStack, pLevel, pLivingEntity, pTimeCharged);
    }

    /**
     * This 72000 is the reference both charge calculations subtract from.
     */
    @Override public int m_8105_(ItemStack s) { return 72000; }
    @Override public UseAnim m_6164_(ItemStack s) { return UseAnim.BLOCK; }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // The upgrade timer advances once per inventory tick, on the server only and only while
        // upgraded.
        if (!pLevel.f_46443_ && pEntity instanceof ServerPlayer serverPlayer) {
            pStack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(data -> {
                if (data.isUpgraded()) {
                    UpgradeSwordTimer.tick(pStack, serverPlayer);
                }
            });
        }
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }

    @Override
    public void tryUpgradeLogic(ItemStack stack, ServerPlayer player) {
        // Upgrades require this exact item, a knockback enchantment, no current upgrade and either
        // a full counter or a player passing the m_7500_ check, which skips the counter.
        if (stack.m_150930_(ModItems.KNOCKBACK_SWORD.get()) && canUpgrade(stack)
                && !isUpgraded(stack) && (player.m_7500_() || getUpgradeData(stack) >= ModCommonConfigs.KNOCKBACK_SWORD_UPGRADE_AMOUNT.get())) {
            setUpgraded(stack, true);
            // The packet carries the player's entity id so clients can react for that player.
            ModMessages.sendToClients(new UpgradeSwordSERVERS2CPacket(player.m_19879_()));
            if (player.m_9236_() instanceof ServerLevel sl) {
                Vec3 p = player.m_146892_();
                sl.m_8767_(ParticleTypes.f_123813_, p.f_82479_, p.f_82480_, p.f_82481_, 3, 0.1, 0.1, 0.1, 0.01);
                sl.m_6263_(null, p.f_82479_, p.f_82480_, p.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 0.6f, 0.5f);
            }
        }
    }

    /**
     * Any level above zero of the knockback enchantment makes the stack eligible.
     */
    public static boolean canUpgrade(ItemStack s) { return EnchantmentHelper.m_44843_(getUpgradeEnchantment(), s) > 0; }

    public static Enchantment getUpgradeEnchantment() { return Enchantments.f_44980_; }

    public static boolean isUpgraded(ItemStack stack) {
        return stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY)
                .map(IUpgradeSwordData::isUpgraded)
                .orElse(false);
    }

    /**
     * Acts only on a real change; the timer is set to the full configured time before the flag,
     * even when the change is to false.
     */
    public static void setUpgraded(ItemStack stack, boolean upgraded) {
        stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(data -> {
            if (data.isUpgraded() != upgraded) {
                UpgradeSwordTimer.setUpgradeTimer(stack, ModCommonConfigs.KNOCKBACK_SWORD_UPGRADE_TIME.get());
                data.setUpgraded(upgraded);
            }
        });
    }

    public static void addUpgradeAmount(ItemStack stack, int amount) {
        setUpgradeData(stack, getUpgradeData(stack) + amount);
    }

    /**
     * Only the upper bound is clamped, so the counter never exceeds the configured amount; a stack
     * without the capability is left as is.
     */
    public static void setUpgradeData(ItemStack stack, int data) {
        stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(customData -> {
            customData.setData(Math.min(data, ModCommonConfigs.KNOCKBACK_SWORD_UPGRADE_AMOUNT.get()));
        });
    }

    public static int getUpgradeData(ItemStack s) {
        return s.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY)
                .map(IUpgradeSwordData::getData)
                .orElse(0);
    }

    @Override
    public void resetUpgradeState(ItemStack stack) {
        super.resetUpgradeState(stack);
        setUpgradeData(stack, 0);
    }

    /**
     * Stack-aware version used when the stack is known: upgraded stacks get the configured bonus
     * damage on top of the base supplier value.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        if (slot == EquipmentSlot.MAINHAND) {
            double bonus = isUpgraded(stack) ? ModCommonConfigs.KNOCKBACK_SWORD_UPGRADE_BONUS_DAMAGE.get() : 0;
            modifiers.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", this.damageSupplier.get() + bonus, AttributeModifier.Operation.ADDITION));
            modifiers.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", this.speedSupplier.get(), AttributeModifier.Operation.ADDITION));
        }
        return modifiers;
    }

    /**
     * Stackless version, so it can only report base values with no upgrade bonus.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot pEquipmentSlot) {
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        if (pEquipmentSlot == EquipmentSlot.MAINHAND) {
            modifiers.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", this.damageSupplier.get(), AttributeModifier.Operation.ADDITION));
            modifiers.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", this.speedSupplier.get(), AttributeModifier.Operation.ADDITION));
        }
        return modifiers;
    }

    /**
     * Centred 2.5 blocks ahead at eye height, one block higher than the pull centre, with the look
     * vector passed in the offset slots.
     */
    private void spawnBigSuctionParticle(ServerLevel level, Player player) {
        Vec3 look = player.m_20154_();
        Vec3 suctionCenter = player.m_146892_().m_82549_(look.m_82490_(2.5));
        level.m_8767_(ModParticles.KNOCKBACK_SUCTION_PARTICLES.get(), suctionCenter.f_82479_, suctionCenter.f_82480_, suctionCenter.f_82481_, 0, look.f_82479_, look.f_82480_, look.f_82481_, 1.0);
    }

    /**
     * Keeps its own "SoundStage" tag separate from PStage; else-if lets one call advance at most
     * one stage, and each stage stops the previous loop before starting a higher-pitched one.
     */
    @OnlyIn(Dist.CLIENT)
    private void playSounds(Level pLevel, LivingEntity pLivingEntity, ItemStack stack, int pRemainingUseDuration){
        if (manager == null) manager = Minecraft.m_91087_().m_91106_();
        int time = m_8105_(stack) - pRemainingUseDuration;
        int max = ModCommonConfigs.KNOCKBACK_SWORD_CHARGE_TIME.get();
        int currentStage = stack.m_41784_().m_128451_("SoundStage");
        if (currentStage < 1 && time >= (max/3)) {
            instance1 = new ChargeTickableSound(0.8F, (Player) pLivingEntity); manager.m_120367_(instance1); stack.m_41784_().m_128405_("SoundStage", 1);
        }
        else if (currentStage < 2 && time >= (max/3)*2) { if (instance1 != null) manager.m_120399_(instance1); instance2 = new ChargeTickableSound(1.2F, (Player) pLivingEntity); manager.m_120367_(instance2); stack.m_41784_().m_128405_("SoundStage", 2); }
        else if (currentStage < 3 && time >= max - 1) { if (instance2 != null) manager.m_120399_(instance2); instance3 = new ChargeTickableSound(1.6F, (Player) pLivingEntity); manager.m_120367_(instance3); stack.m_41784_().m_128405_("SoundStage", 3); }
    }

    @OnlyIn(Dist.CLIENT)
    private void createInstances(Player p){ instance1 = new ChargeTickableSound(0.8F, p); instance2 = new ChargeTickableSound(1.2F, p); instance3 = new ChargeTickableSound(1.6F, p); }

    @Override
    public Component m_7626_(ItemStack stack) {
        return isUpgraded(stack) ? Component.m_237115_("item.rajswordmod.knockback_sword_awakened").m_130940_(ChatFormatting.BLUE) : super.m_7626_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {

        boolean upgraded = isUpgraded(stack);
        String key = upgraded ? "awakened" : "unawakened";
        // The lore line uses the key suffix "awakened" or "unawakened" and is tinted 0x7777FF.
        tooltip.add(Component.m_237115_("rajswordmod.hovertext.knockback_sword_" + key + "_lore").m_130938_(style -> style.m_178520_(0x7777FF).m_131155_(true)));

        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("rajswordmod.hovertext.hold_shift"));
        }
        else {
            tooltip.add(Component.m_237115_("rajswordmod.hovertext.knockback_sword_" + key));

            if (!upgraded) {
                if (!canUpgrade(stack)) {
                    tooltip.add(Component.m_237115_("rajswordmod.tooltip.knockback_enchant"));
                }
                else {
                    // Progress is shown as current/needed; at or above needed it shows the ready
                    // line, since the upgrade itself happens elsewhere.
                    int current = getUpgradeData(stack);
                    int needed = ModCommonConfigs.KNOCKBACK_SWORD_UPGRADE_AMOUNT.get();
                    if (current < needed) {
                        tooltip.add(Component.m_237110_("rajswordmod.tooltip.legs_broken_no", current, needed));
                    } else {
                        tooltip.add(Component.m_237115_("rajswordmod.tooltip.legs_broken_yes"));
                    }
                }
            }
        }
    }

    @Override public boolean m_142522_(ItemStack pStack) { return isUpgraded(pStack) || super.m_142522_(pStack); }
    /**
     * Bar width is 13 scaled by remaining over full upgrade time, rounded: 300 of 600 gives 6.5,
     * which rounds to 7.
     */
    @Override public int m_142158_(ItemStack stack) { if (isUpgraded(stack)) { int remainingTime = UpgradeSwordTimer.getUpgradeTimer(stack); int maxTime = ModCommonConfigs.KNOCKBACK_SWORD_UPGRADE_TIME.get(); return Math.round((13.0f * remainingTime) / maxTime); } return super.m_142158_(stack); }
    @Override public int m_142159_(ItemStack stack) { return isUpgraded(stack) ? 0xFF00FF : super.m_142159_(stack); }
    /**
     * Upgraded stacks take no durability damage and show the upgrade timer in place of durability.
     */
    @Override public boolean isDamageable(ItemStack stack) { return !isUpgraded(stack); }
}
