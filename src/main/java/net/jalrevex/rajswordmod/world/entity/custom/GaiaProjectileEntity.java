/*
 * A thrown blade that flies out along the thrower's look direction and slows each tick. On the
 * server it ends at tick 12, or, when the synced upgraded flag is set, turns back toward its
 * Player owner and is discarded when it arrives. Each tick picks the next position and clips that
 * segment against blocks. It then either stops at the block hit, or moves and, on the server,
 * passes to checkCollisions to damage entities. The two synced flags carry the return state and
 * the upgraded state to the client, and piercedEntities keeps an entity from being hit twice on
 * one leg.
 */
package net.jalrevex.rajswordmod.world.entity.custom;

import com.google.common.collect.Multimap;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.jalrevex.rajswordmod.client.sound.ModSounds;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.entity.ModEntities;
import net.jalrevex.rajswordmod.world.item.custom.GaiaBladeItem;

public class GaiaProjectileEntity extends Projectile {
        /**
         * Synced so the client follows the same path. It is set on the server at tick 12, or at a
         * block hit when the blade is upgraded.
         */
        private static final EntityDataAccessor<Boolean> IS_RETURNING = SynchedEntityData.m_135353_(GaiaProjectileEntity.class, EntityDataSerializers.f_135035_);
        private static final EntityDataAccessor<Boolean> IS_UPGRADED = SynchedEntityData.m_135353_(GaiaProjectileEntity.class, EntityDataSerializers.f_135035_);
        /**
         * Entities already damaged on the current leg. It is cleared when the return leg starts,
         * so one entity can be hit once going out and once coming back.
         */
        private final Set<Entity> piercedEntities = new HashSet<>();
        /**
         * Fixed at construction; the constructor that takes only an EntityType leaves it at 0.
         */
        private float swordDamage;
        /**
         * Per-tick step on the outbound leg, shrunk by 0.95 after each step. With speed 2 the
         * steps are 2, 1.9, 1.805 and so on. It is zeroed when an upgraded blade hits a block.
         */
        private Vec3 flightDirection;
        /**
         * Point where the last block-hit sound and particles played. A new hit within 0.5 of it
         * stays silent, so hits close together play only once.
         */
        private Vec3 lastHitPos;
        /**
         * The server's turn at tick 12 reads this field; the block-hit branch reads the synced
         * IS_UPGRADED. Only the player constructor sets it, so elsewhere it stays false.
         */
        public boolean isUpgraded;

        /**
         * Builds the entity from its type alone, with no owner, zero damage, a zero direction and
         * the upgraded field left false.
         */
        public GaiaProjectileEntity(EntityType<? extends Projectile> type, Level level) {
                super(type, level);
                this.flightDirection = Vec3.f_82478_;
                this.lastHitPos = Vec3.f_82478_;
        }

        /**
         * Starts at the player's x and z, 0.3 below the y from m_20188_(). It moves along the look
         * vector scaled by speed, with the rotation copied from the player.
         */
        public GaiaProjectileEntity(Level level, Player player, ItemStack sword, float speed) {
                super(ModEntities.GAIA_PROJECTILE.get(), level);
                this.flightDirection = Vec3.f_82478_;
                this.lastHitPos = Vec3.f_82478_;
                this.m_5602_(player);
                this.m_20242_(true);
                this.isUpgraded = GaiaBladeItem.isUpgraded(sword);
                // Writes the sword's state into the synced flag, so that isUpgraded() on the
                // client matches the field set just above.
                this.f_19804_.m_135381_(IS_UPGRADED, this.isUpgraded);
                double attributeDamage = 0.0;
                Multimap<Attribute, AttributeModifier> modifiers = sword.m_41638_(EquipmentSlot.MAINHAND);
                // Adds the amounts of every f_22281_ modifier the sword has for MAINHAND, whatever
                // their operation; with none the sum stays 0.
                if (modifiers.containsKey(Attributes.f_22281_)) {
                        for(AttributeModifier modifier : modifiers.get(Attributes.f_22281_)) {
                                attributeDamage += modifier.m_22218_();
                        }
                }

                float totalBase = (float)attributeDamage + 1.0F;
                float enchantmentBonus = EnchantmentHelper.m_44833_(sword, player.m_6336_());
                float configMult = ModCommonConfigs.GAIA_BLADE_PROJECTILE_DAMAGE_PERCENTAGE.get().floatValue();
                // Example: modifiers summing to 6 give a base of 7. With an enchantment bonus of
                // 1.25 and a config multiplier of 0.5, the projectile deals (7 + 1.25) * 0.5 =
                // 4.125.
                this.swordDamage = (totalBase + enchantmentBonus) * configMult;
                Vec3 look = player.m_20154_();
                this.m_6034_(player.m_20185_(), player.m_20188_() - 0.3, player.m_20189_());
                this.flightDirection = look.m_82490_(speed);
                this.m_146922_(player.m_146908_());
                this.m_146926_(player.m_146909_());
                // The f_19859_ and f_19860_ copies are made to match the new rotation, as the tick
                // method also does after each turn.
                this.f_19859_ = this.m_146908_();
                this.f_19860_ = this.m_146909_();
                // Set here and cleared by the tick method once f_19797_ is past 1.
                this.m_6842_(true);
        }

        /**
         * Registers both synced flags with a default of false. The player constructor writes
         * IS_UPGRADED only after the superclass constructor has run this.
         */
        protected void m_8097_() {
                this.f_19804_.m_135372_(IS_RETURNING, false);
                this.f_19804_.m_135372_(IS_UPGRADED, false);
        }

        /**
         * The tick-12 phase change runs before the next position is picked, so the first return
         * step happens on the same tick the flag flips.
         */
        public void m_8119_() {
                super.m_6075_();
                if (this.f_19797_ > 1 && this.m_20145_()) {
                        this.m_6842_(false);
                }

                // Only the server decides the tick-12 outcome. A blade that is not upgraded ends
                // here with a particle burst; an upgraded one flips to returning and forgets whom
                // it pierced.
                if (!this.m_9236_().f_46443_ && this.f_19797_ >= 12 && !this.f_19804_.m_135370_(IS_RETURNING)) {
                        if (!this.isUpgraded) {
                                this.spawnDiscardParticles();
                                this.m_146870_();
                                return;
                        }

                        this.f_19804_.m_135381_(IS_RETURNING, true);
                        this.piercedEntities.clear();
                }

                boolean returning = this.f_19804_.m_135370_(IS_RETURNING);
                Vec3 currentPos = this.m_20182_();
                Vec3 nextPos;
                if (returning && this.m_19749_() instanceof Player owner) {
                        // Aims at a point 1.2 above the owner's position and closes 1.2 per tick.
                        // From 10 away with a still owner, seven steps leave 1.6 and the eighth
                        // leaves 0.4, so the next tick's check against 1.4 discards it.
                        Vec3 target = owner.m_20182_().m_82520_(0.0, 1.2, 0.0);
                        double distToTarget = currentPos.m_82554_(target);
                        if (distToTarget < 1.4) {
                                this.spawnDiscardParticles();
                                this.m_146870_();
                                return;
                        }

                        Vec3 dirToPlayer = target.m_82546_(currentPos).m_82541_();
                        nextPos = currentPos.m_82549_(dirToPlayer.m_82490_(1.2));
                } else {
                        // On the server a returning projectile whose owner is gone, or is not a
                        // Player, is discarded. On the client it keeps moving along flightDirection.
                        if (returning && !this.m_9236_().f_46443_) {
                                this.spawnDiscardParticles();
                                this.m_146870_();
                                return;
                        }
                        // The outbound step uses the current flightDirection, which is then shrunk
                        // for the next tick.
                        nextPos = currentPos.m_82549_(this.flightDirection);
                        this.flightDirection = this.flightDirection.m_82490_(0.95);
                }

                // Traces the straight segment from the current position to the next one against
                // block collision shapes, ignoring fluids, so a long step cannot pass through a
                // wall.
                BlockHitResult blockHit = this.m_9236_().m_45547_(new ClipContext(currentPos, nextPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
                if (blockHit.m_6662_() != HitResult.Type.MISS) {
                        // Snaps to the hit point instead of taking the full step.
                        this.m_146884_(blockHit.m_82450_());
                        if (this.lastHitPos == null || blockHit.m_82450_().m_82554_(this.lastHitPos) > 0.5) {
                                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.GAIA_HIT.get(), SoundSource.PLAYERS, 0.4F, 1.0F);
                                this.spawnDiscardParticles();
                                this.lastHitPos = blockHit.m_82450_();
                        }

                        // Reads the synced flag, not the field, so client and server take the same
                        // branch. An upgraded blade turns back and drops its outbound vector. If
                        // it was already returning at the start of this tick, the block hit ends
                        // it.
                        if (this.isUpgraded()) {
                                this.f_19804_.m_135381_(IS_RETURNING, true);
                                this.piercedEntities.clear();
                                this.flightDirection = Vec3.f_82478_;
                                if (returning) {
                                        this.m_146870_();
                                }
                        } else {
                                this.m_146870_();
                        }

                } else {
                        Vec3 moveVec = nextPos.m_82546_(currentPos);
                        // Skips a near-zero step so atan2 is not asked for an angle of a zero
                        // vector.
                        if (moveVec.m_82556_() > 1e-07) {
                                // Yaw comes from atan2(x, z) and pitch from atan2(y, horizontal
                                // length), both in degrees. For example, a step of (0, 1, 1) gives
                                // yaw 0 and pitch 45.
                                this.m_146922_((float) Math.toDegrees(Mth.m_14136_(moveVec.f_82479_, moveVec.f_82481_)));
                                this.m_146926_((float) Math.toDegrees(Mth.m_14136_(moveVec.f_82480_, moveVec.m_165924_())));
                                this.f_19859_ = this.m_146908_();
                                this.f_19860_ = this.m_146909_();
                        }

                        // The coordinates from before the move are stored in f_19854_ to f_19856_
                        // before the position changes.
                        this.f_19854_ = this.m_20185_();
                        this.f_19855_ = this.m_20186_();
                        this.f_19856_ = this.m_20189_();
                        this.m_6034_(nextPos.f_82479_, nextPos.f_82480_, nextPos.f_82481_);
                        // Entity hits are resolved only on the server; the client just draws one
                        // trail particle per tick at the new position.
                        if (!this.m_9236_().f_46443_) {
                                this.checkCollisions();
                        } else {
                                this.m_9236_().m_7106_(ParticleTypes.f_123748_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0, 0.0, 0.0);
                        }

                }
        }

        /**
         * Returns the synced value, which both sides can read, unlike the isUpgraded field that
         * only the player constructor sets.
         */
        public boolean isUpgraded() {
                return this.f_19804_.m_135370_(IS_UPGRADED);
        }

        /**
         * Spawns fifteen particles spread 0.2 on each axis at speed 0.05. It does nothing when the
         * level is not a ServerLevel, so calls on the client have no effect.
         */
        private void spawnDiscardParticles() {
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123748_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 15, 0.2, 0.2, 0.2, 0.05);
                }

        }

        /**
         * Runs after the move. The sweep vector is flightDirection, already shrunk for the next
         * tick. When returning to a Player owner, it is instead a fresh step of 1.2 toward the
         * point 1.2 above the owner.
         */
        private void checkCollisions() {
                Vec3 currentPos = this.m_20182_();
                Vec3 movement = this.flightDirection;
                if (this.f_19804_.m_135370_(IS_RETURNING) && this.m_19749_() instanceof Player owner) {
                        movement = owner.m_20182_().m_82520_(0.0, 1.2, 0.0).m_82546_(currentPos).m_82541_().m_82490_(1.2);
                }

                // The bounding box, stretched along the sweep and grown by 0.8 on every side,
                // gives the candidate list, which m_5603_ filters.
                AABB travelBox = this.m_20191_().m_82369_(movement).m_82400_(0.8);
                List<Entity> targets = this.m_9236_().m_6249_(this, travelBox, (candidate) -> this.m_5603_(candidate));

                for(Entity target : targets) {
                        // Nothing is hit unless the owner is a Player, since the damage source is
                        // built from it.
                        if (this.m_19749_() instanceof Player owner) {
                                // A target counts only if it is not the owner and not yet pierced.
                                // It must also either have a box, grown by 0.3, that meets the
                                // sweep segment, or overlap the projectile box grown by 0.8. The
                                // damage call comes last, so it runs only when those checks pass.
                                // Only a true result marks the target and adds 1 to the upgrade
                                // amount of a GaiaBladeItem in the owner's main hand, not of the
                                // stack that was thrown.
                                if (target != owner && !this.piercedEntities.contains(target) && (target.m_20191_().m_82400_(0.3).m_82371_(currentPos, currentPos.m_82549_(movement)).isPresent() || this.m_20191_().m_82400_(0.8).m_82381_(target.m_20191_())) && target.m_6469_(this.m_269291_().m_269075_(owner), this.swordDamage)) {
                                        this.piercedEntities.add(target);
                                        ItemStack mainHand = owner.m_21205_();
                                        if (mainHand.m_41720_() instanceof GaiaBladeItem) {
                                                GaiaBladeItem.addUpgradeAmount(mainHand, 1);
                                        }
                                }
                        }
                }

        }
}
