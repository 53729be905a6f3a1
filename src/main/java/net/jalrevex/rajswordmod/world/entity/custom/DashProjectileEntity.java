/*
 * Defines a short-lived player-owned projectile that moves itself each tick along the velocity it
 * held at the tick's start, slowing by 1% per tick, and deals fixed damage to entities it hits.
 * Impacts come from a move-vector ray trace passed through the Forge impact event; on the server
 * they set a synced HIT flag and schedule removal five ticks later. It is also removed in water,
 * when no block in its box is air, or at age 25.
 */
package net.jalrevex.rajswordmod.world.entity.custom;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.NetworkHooks;
import net.jalrevex.rajswordmod.world.entity.ModEntities;

public class DashProjectileEntity extends Projectile {
    private static final EntityDataAccessor<Boolean> HIT = SynchedEntityData.m_135353_(DashProjectileEntity.class, EntityDataSerializers.f_135035_);

    public DashProjectileEntity(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Age at which a flagged projectile is removed; a plain field, so it is not synced to clients.
     */
    private int removalAge = 0;

    public DashProjectileEntity(Level pLevel, Player player) {
        super(ModEntities.DASH_PROJECTILE.get(), pLevel);
        this.m_5602_(player);

        // Start at the player's position, raised 1.75 blocks
        Vec3 playerPos = player.m_20182_();
        double x = playerPos.m_7096_();
        double y = playerPos.m_7098_() + 1.75;
        double z = playerPos.m_7094_();
        // Uses the entity's own current yaw and pitch, not the player's look angles.
        this.m_7678_(x, y, z, this.m_146908_(), this.m_146909_());

        // Scale the current velocity
        Vec3 velocity = this.m_20184_();

        // Halves whatever velocity the entity holds at this point; velocity set after construction
        // is not scaled.
        this.m_20256_(velocity.m_82490_(0.5));
    }


    @Override
    public void m_8119_() {
        super.m_8119_();

        // Example: a hit at age 10 sets removalAge to 15, so removal comes at age 15. On the
        // client removalAge is 0, so removal follows as soon as HIT syncs.
        if(this.f_19804_.m_135370_(HIT) && f_19797_ >= removalAge) {
            this.m_146870_();
        }

        // A hard cap: at age 25 the projectile is discarded whether or not it hit anything.
        if (this.f_19797_ >= 25) {
            this.m_142687_(RemovalReason.DISCARDED);
        }


        // Captured before the impact check, so both the next position and the slowdown use the
        // velocity from the start of this tick.
        Vec3 velocity = this.m_20184_();
        HitResult hitResult = ProjectileUtil.m_278158_(this, this::m_5603_);
        // The Forge event returns true when an impact is cancelled, so only uncancelled hits reach
        // m_6532_.
        if (hitResult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitResult)) {
            this.m_6532_(hitResult);
        }

        double nextX = this.m_20185_() + velocity.f_82479_;
        double nextY = this.m_20186_() + velocity.f_82480_;
        double nextZ = this.m_20189_() + velocity.f_82481_;

        this.m_37283_();
        double velX = velocity.f_82479_;
        double velY = velocity.f_82480_;
        double velZ = velocity.f_82481_;

        // Removal happens only when no block state in the box is air; touching a single air block
        // keeps it flying.
        if(this.m_9236_().m_45556_(this.m_20191_()).noneMatch(BlockBehaviour.BlockStateBase::m_60795_)) {
            this.m_146870_();
        } else if(this.m_20072_()){
            this.m_146870_();
        } else {
            // Example: a speed of 1.0 becomes 0.99, then 0.9801, while this tick's move still uses
            // the old velocity.
            this.m_20256_(velocity.m_82490_(0.99f));
            this.m_6034_(nextX, nextY, nextZ);
        }
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);

        Entity hitEntity = pResult.m_82443_();
        Entity owner = this.m_19749_();

        // The owner test applies only on the client; on the server this method does not check for
        // the owner.
        if (hitEntity == owner && this.m_9236_().m_5776_()) {
            return; // Skip hits on the owner on the client
        }

        // A null player means every nearby player hears the sound, the owner included.
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12313_, SoundSource.NEUTRAL, 2F, 1.0F);

        float damage = 8.0F; // Damage amount
        // The source names the projectile and the owner when it is living, otherwise no attacker;
        // damage is a fixed 8 points.
        hitEntity.m_6469_(
                this.m_269291_().m_269299_(this, owner instanceof LivingEntity ? (LivingEntity) owner : null),
                damage
        );
    }

    @Override
    protected void m_6532_(HitResult pResult) {
        // Super dispatches entity hits to m_5790_ first, so damage lands before HIT is set.
        super.m_6532_(pResult);

        if (!this.m_9236_().m_5776_()) {
            if (pResult.m_6662_() == HitResult.Type.ENTITY && pResult instanceof EntityHitResult entityHitResult) {
                Entity hit = entityHitResult.m_82443_();
                Entity owner = this.m_19749_();

                // Check if the hit is not the owner
                if (owner != hit) {
                    this.f_19804_.m_135381_(HIT, true);
                    removalAge = this.f_19797_ + 5;
                }
            } else {
                this.f_19804_.m_135381_(HIT, true);
                removalAge = this.f_19797_ + 5;
            }
        }
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(HIT, false);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's spawning packet lets the client construct this modded entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
