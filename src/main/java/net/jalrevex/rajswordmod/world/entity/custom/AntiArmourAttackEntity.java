package net.jalrevex.rajswordmod.world.entity.custom;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.jalrevex.rajswordmod.SwordMod;
import net.jalrevex.rajswordmod.client.particle.ModParticles;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.item.custom.AntiArmorSwordItem;
import net.jalrevex.rajswordmod.world.item.util.antiarmoursword.ArmourStealManager;
import net.jalrevex.rajswordmod.world.mobeffects.ModMobEffects;

/**
 * The static handlers below share invincibilityTimers with every instance. There is one entry per
 * player, however many attack entities that player has.
 */
@Mod.EventBusSubscriber(modid = "rajswordmod")
public class AntiArmourAttackEntity extends Entity {
    // This map will store the player's UUID (as String) and the remaining invincibility time
    private static final Map<String, Integer> invincibilityTimers = new HashMap<>();

    // Add player invincibility duration to the map
    private static void addPlayer(String playerID, int time) {
        // Overwrites any timer already running for the same player.
        invincibilityTimers.put(playerID, time);
    }

    // Decrement the timer and remove player from the map once done
    public static void timerTick(ServerPlayer player) {
        String playerID = player.m_20148_().toString();
        // Players with no entry read as 0 and are left untouched. An entry stored as 0 is never
        // counted down and stays until removal or logout clears it.
        int time = invincibilityTimers.getOrDefault(playerID, 0);

        // Example: a stored 16 counts 16, 15, ... 1 and is removed on the 16th call.
        if (time > 1) {
            invincibilityTimers.put(playerID, time - 1);
        } else if (time == 1) {
            invincibilityTimers.remove(playerID);
        }
    }

    // Synchronized data accessors
    private static final EntityDataAccessor<OptionalInt> OWNER_ID = SynchedEntityData.m_135353_(AntiArmourAttackEntity.class, EntityDataSerializers.f_135044_);
    private static final EntityDataAccessor<Float> CHARGE = SynchedEntityData.m_135353_(AntiArmourAttackEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Boolean> LANDEDATTACK = SynchedEntityData.m_135353_(AntiArmourAttackEntity.class, EntityDataSerializers.f_135035_);

    // Variables
    public boolean isUpgraded = false;
    private int lifetime = 0;
    private static final int MAX_LIFETIME = 17; // Maximum lifetime in ticks at full charge

    // Track hit entities
    private final Set<Integer> hitEntities = new HashSet<>();

    // Track if particles have already been spawned
    private boolean particleSpawned = false;

    // Constructor
    public AntiArmourAttackEntity(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Increment lifetime and check if the entity should be removed
        lifetime++;
        // Charge scales the lifetime. At 0.5 the limit is 8.5, so removal comes on the 9th call;
        // at charge 0 it comes on the first.
        if (lifetime >= MAX_LIFETIME * getCharge()) {
            this.m_146870_(); // Remove the attack entity
            return;
        }

        // The owner is looked up by network id on each call, so an owner that is missing from the
        // level, or is not a Player, ends the attack.
        Player owner = getOwner();
        if (owner == null) {
            this.m_146870_(); // Remove entity if no owner
            return;
        }


        // Both branches place the entity the same way, so positions match. Only the other branch
        // counts the timer and deals damage.
        if (this.m_9236_().f_46443_) {

            // Attach entity to owner's position and look direction
            this.setLocation(owner);

            // Spawn particles only once
            if (!particleSpawned) {
                // particleSpawned is per instance and not synced, so each instance spawns the
                // burst once.
                Vec3 center = this.m_20191_().m_82399_();
                this.m_9236_().m_7106_(ModParticles.ANTI_ARMOUR_ATTACK_PARTICLES.get(), center.f_82479_, center.f_82480_ + 1, center.f_82481_, this.m_19879_(), 0, 0);
                particleSpawned = true; // Mark particles as spawned
            }

        } else {

            // Attach entity to owner's position and look direction
            this.setLocation(owner);

            // Count down the owner's invincibility
            if (owner instanceof ServerPlayer serverOwner) {
                // Counts down only while this entity lives; removal clears the entry outright.
                timerTick(serverOwner);  // Remove the player from the map when their invincibility expires
            }

            // Attack entities within bounding box, but avoid the owner
            List<LivingEntity> entities = this.m_9236_().m_45976_(
                    LivingEntity.class,
                    this.m_20191_()
            );

            // The owner is filtered here, but any other living entity in the box is hit once by
            // this instance.
            for (LivingEntity entity : entities) {
                // Hit each entity only once and never the owner
                if (!hitEntities.contains(entity.m_19879_()) && entity != owner) {
                    // The id is recorded before attack, so an entity that stays in the box is
                    // never hit twice by this instance.
                    hitEntities.add(entity.m_19879_());
                    this.attack(entity);
                }
            }
        }
    }

    // Ensure that when the attack entity is removed, the player is also removed from the invincibility map
    @Override
    public void m_142687_(RemovalReason reason) {
        Player owner = getOwner();

        if (owner != null && !this.m_9236_().f_46443_) {
            // Only the server's instance clears the entry, whatever time is left. If the owner
            // cannot be found, the entry stays until it counts out or the player logs out.
            invincibilityTimers.remove(owner.m_20148_().toString());
        }

        super.m_142687_(reason);
    }

    // Set location of the attack entity
    private void setLocation(Player owner){
        Vec3 look = owner.m_20154_();
        // Example: with look (0,0,1) the entity sits 2 blocks ahead, then 1 block lower on the
        // next line. Rotation is copied from the owner.
        Vec3 position = owner.m_146892_().m_82549_(look.m_82490_(2)); // Position 2 blocks in front of player
        this.m_6034_(position.f_82479_, position.f_82480_ -1, position.f_82481_);
        this.m_146926_(owner.m_146909_());
        this.m_146922_(owner.m_146908_());
    }

    // Handle player dashing back and applying damage
    private void attack(LivingEntity entity) {
        // Knockback to player if attack hasn't landed yet
        if (!this.getLandedAttack()){
            // The missing null check relies on attack being reached only after the owner check
            // in m_8119_.
            Player owner = this.getOwner();
            owner.m_20256_(Vec3.f_82478_);
            // Only the first landed hit pushes the owner back, because LANDEDATTACK is set true
            // just below and never reset here.
            Vec3 backwards = owner.m_20154_().m_82490_(-1.5);
            owner.m_20256_(backwards);
            owner.f_19864_ = true; // Ensure movement syncs with client
        }

        this.setLandedAttack(true); // Set attack as landed

        // Apply damage to the entity
        float damageToDeal = ModCommonConfigs.ANTI_ARMOR_CHARGE_DAMAGE.get();
        // Example: a configured damage of 10 at charge 0.5 deals 5.
        damageToDeal = damageToDeal * this.getCharge();
        entity.m_6469_(this.m_9236_().m_269111_().m_269075_(this.getOwner()), damageToDeal);

        // If fully charge add anti armour effect
        if (this.getCharge() == 1.0f){

            // Apply anti armour effect to the entity
            MobEffectInstance effectInstance = entity.m_21124_(ModMobEffects.ANTI_ARMOR.get());
            // Reached only at exactly full charge; setCharge clamps larger values to 1.0. Stolen
            // amounts stay 0 for attributes the entity lacks.
            double armourStolen = 0.0;
            double toughnessStolen = 0.0;

            // If entity has an existing effect increase the level (will only increase up to level 3)
            if (effectInstance != null){
                int amplifier = effectInstance.m_19564_();
                int currentLevel = amplifier + 1;
                // Amplifier a becomes min(2, a + 1) and the duration resets to the configured
                // value, so repeat hits stop stacking at amplifier 2 (level 3).
                effectInstance = new MobEffectInstance(ModMobEffects.ANTI_ARMOR.get(), ModCommonConfigs.ANTI_ARMOR_EFFECT_DURATION.get(), Math.min(2, currentLevel));

                int nextLevel = currentLevel + 1;
                // Calculate armour and toughness removed from entity
                if (entity.m_21051_(Attributes.f_22284_) != null){
                    // Attribute values are read before the new effect is applied below, so they
                    // still carry the old level's reduction.
                    double totalArmour = entity.m_21051_(Attributes.f_22284_).m_22135_();
                    double reduction = (ModCommonConfigs.ANTI_ARMOR_EFFECT_REDUCTION.get() * Math.min(3, currentLevel));
                    // Assumes reduction times the capped level stays below 1; at 1 the divisor is
                    // zero. Example: reduction 0.1, amplifier 0, armour 9 gives a base of 9 / 0.9
                    // = 10 and 10 * 0.2 = 2 stolen.
                    double armorWithoutDebuff = totalArmour / (1 - reduction);
                    double reductionAmountPercentage = (ModCommonConfigs.ANTI_ARMOR_EFFECT_REDUCTION.get() * Math.min(3, nextLevel));
                    armourStolen = (armorWithoutDebuff * reductionAmountPercentage);
                }
                if (entity.m_21051_(Attributes.f_22285_) != null){
                    double totalToughness = entity.m_21051_(Attributes.f_22285_).m_22135_();
                    double reduction = (ModCommonConfigs.ANTI_ARMOR_EFFECT_REDUCTION.get() * Math.min(3, currentLevel));
                    // Same sums as for armour, applied to toughness.
                    double toughnessWithoutDebuff = totalToughness / (1 - reduction);
                    double reductionAmountPercentage = (ModCommonConfigs.ANTI_ARMOR_EFFECT_REDUCTION.get() * Math.min(3, nextLevel));
                    toughnessStolen = (toughnessWithoutDebuff * reductionAmountPercentage);
                }
            }else{
                effectInstance = new MobEffectInstance(ModMobEffects.ANTI_ARMOR.get(), ModCommonConfigs.ANTI_ARMOR_EFFECT_DURATION.get(), 0);

                // Calculate armour and toughness removed from entity
                if (entity.m_21051_(Attributes.f_22284_) != null){
                    double totalArmour = entity.m_21051_(Attributes.f_22284_).m_22135_();
                    double reductionAmountPercentage = (ModCommonConfigs.ANTI_ARMOR_EFFECT_REDUCTION.get());
                    // Example: armour 10 with reduction 0.1 gives 1 stolen.
                    armourStolen = (totalArmour * reductionAmountPercentage);
                }
                if (entity.m_21051_(Attributes.f_22285_) != null){
                    double totalToughness = entity.m_21051_(Attributes.f_22285_).m_22135_();
                    double reductionAmountPercentage = (ModCommonConfigs.ANTI_ARMOR_EFFECT_REDUCTION.get());
                    toughnessStolen = (totalToughness * reductionAmountPercentage);
                }
            }

            entity.m_7292_(effectInstance);

            // Increase the anti armour swords upgrade
            if ((this.getOwner().m_21205_().m_41720_() instanceof AntiArmorSwordItem)){
                // One upgrade point per full-charge hit while the m_21205_ item is an
                // AntiArmorSwordItem, whether or not isUpgraded is set.
                AntiArmorSwordItem.addUpgradeAmount(this.getOwner().m_21205_(), 1);

                // Nothing is recorded when both amounts are 0, as for targets with neither armour
                // nor toughness.
                if (isUpgraded && !(armourStolen == 0 && toughnessStolen == 0)){
                    ArmourStealManager.addPlayerToMap(this.getOwner().m_20148_(), entity.m_20148_(), armourStolen, toughnessStolen);
                    SwordMod.LOGGER.info("ADDING TO MANAGER!");
                }

            }

        }

    }

    // Set upgraded status
    public void setIsUpgraded() {
        // isUpgraded is neither synced nor saved.
        isUpgraded = true;
    }

    // Owner-related methods
    public void setOwner(Player player) {
        // Reads the current charge, so setCharge must come before setOwner. Example: charge 1
        // gives 16, 0.5 gives (int) 7.5 = 7, and 0 gives max(0, -1) = 0.
        int time = Math.max(0, (int) ((MAX_LIFETIME * this.getCharge()) - 1));

        addPlayer(player.m_20148_().toString(), time);
        // Only the network id is stored; getOwner resolves the owner again on each call.
        this.f_19804_.m_135381_(OWNER_ID, OptionalInt.of(player.m_19879_()));
    }

    public Player getOwner() {
        OptionalInt ownerId = this.f_19804_.m_135370_(OWNER_ID);
        if (ownerId.isPresent()) {
            Entity entity = this.m_9236_().m_6815_(ownerId.getAsInt());
            if (entity instanceof Player) {
                return (Player) entity;
            }
        }
        return null;
    }

    // Charge-related methods
    public void setCharge(float charge) {
        // Charge is kept in 0..1, and the lifetime, timer, damage and effect rules all depend on
        // it.
        this.f_19804_.m_135381_(CHARGE, Mth.m_14036_(charge, 0.0F, 1.0F));
    }

    public float getCharge() {
        return this.f_19804_.m_135370_(CHARGE);
    }


    // Landed-attack methods
    public void setLandedAttack(boolean landedAttack) {
        this.f_19804_.m_135381_(LANDEDATTACK, landedAttack);
    }

    public boolean getLandedAttack() {
        return this.f_19804_.m_135370_(LANDEDATTACK);
    }


    // Immune to all damage sources
    @Override
    public boolean m_6673_(DamageSource pSource) {
        return true;
    }

    @Override
    public boolean m_6060_() {
        return false;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(OWNER_ID, OptionalInt.empty());
        // The 1.0 default means an entity whose charge is never set acts as fully charged.
        this.f_19804_.m_135372_(CHARGE, 1.0F); // Full charge initially
        this.f_19804_.m_135372_(LANDEDATTACK, false); //Init as false
    }

    /**
     * Nothing is read or written, so owner, charge, lifetime and hit list are not kept across save
     * and load.
     */
    @Override
    protected void m_7378_(CompoundTag pCompound) {
    }

    @Override
    protected void m_7380_(CompoundTag pCompound) {
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            invincibilityTimers.remove(player.m_20148_().toString());  // Clean up on logout
        }
    }

    @SubscribeEvent
    public static void invincibilityDuringChargeEvent(LivingAttackEvent event){
        if (event.getEntity() instanceof ServerPlayer player){
            String playerID = player.m_20148_().toString();

            // Prevent damage if the player is invincible
            if (invincibilityTimers.containsKey(playerID)) {
                // Presence alone grants immunity; the stored count is not read here.
                event.setCanceled(true);
            }

        }
    }

}
