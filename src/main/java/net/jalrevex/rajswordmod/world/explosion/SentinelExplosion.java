/*
 * A damage-only blast around a position. Each living entity within radius, other than the player
 * who set it off, takes storedDamage scaled down linearly with distance and is pushed away. A
 * sound follows and, on the server, a shockwave particle. The superclass is built with KEEP and no
 * fire, and this override never touches blocks.
 */
package net.jalrevex.rajswordmod.world.explosion;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.jalrevex.rajswordmod.client.particle.ModParticles;

public class SentinelExplosion extends Explosion {
    private final Level level;
    private final Vec3 position;
    private final Player player;
    private final float radius;
    private final float storedDamage;

    public SentinelExplosion(Level level, Player player, Vec3 position, float radius, float storedDamage) {
        super(level, player, position.f_82479_, position.f_82480_, position.f_82481_, radius, false, Explosion.BlockInteraction.KEEP);
        this.level = level;
        this.position = position;
        this.player = player;
        this.radius = radius;
        this.storedDamage = storedDamage;
    }

    public void m_46061_() {
        // Gathers a cube of half-width radius around the center; the distance check below trims it
        // to a sphere.
        List<LivingEntity> entities = this.level.m_45976_(LivingEntity.class, new AABB(this.position.f_82479_ - this.radius, this.position.f_82480_ - this.radius, this.position.f_82481_ - this.radius, this.position.f_82479_ + this.radius, this.position.f_82480_ + this.radius, this.position.f_82481_ + this.radius));

        for(LivingEntity entity : entities) {
            if (entity != this.player) {
                // Holds the squared distance, so it is compared with radius squared and
                // square-rooted for the falloff.
                double distance = entity.m_20238_(this.position);
                if (!(distance > this.radius * this.radius)) {
                    // Example: with radius 4 and storedDamage 20, an entity 2 away gets ratio 0.5
                    // and damage 10. It is pushed 0.5 along the unit direction horizontally and
                    // half that vertically.
                    double ratio = Math.max(0.0, 1.0 - Math.sqrt(distance) / this.radius);
                    float damageToDeal = this.storedDamage * (float)ratio;
                    Vec3 knockbackDir = entity.m_20182_().m_82546_(this.position).m_82541_();
                    // The player must be non-null, because the damage source is built from it for
                    // every entity hit.
                    DamageSource source = this.player.m_269291_().m_269075_(this.player);
                    entity.m_6469_(source, damageToDeal);
                    entity.m_5997_(knockbackDir.f_82479_ * ratio, knockbackDir.f_82480_ * ratio * 0.5, knockbackDir.f_82481_ * ratio);
                }
            }
        }

        // Plays at volume 1.0 on whichever side runs this; the server then plays the same sound
        // again at 4.0.
        this.level.m_6263_(null, this.position.f_82479_, this.position.f_82480_, this.position.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, 1.0F);
        if (!this.level.m_5776_()) {
            ServerLevel serverLevel = (ServerLevel)this.level;
            serverLevel.m_6263_(null, this.position.f_82479_, this.position.f_82480_, this.position.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 4.0F, 1.0F);
            // With a count of 0 the three offsets act as the motion of a single particle, so
            // radius is passed as its vertical value, scaled by the speed of 1.0.
            serverLevel.m_8767_(ModParticles.SENTINEL_SHOCKWAVE_PARTICLES.get(), this.position.f_82479_, this.position.f_82480_ + 0.1, this.position.f_82481_, 0, 0.0, this.radius, 0.0, 1.0);
        }

    }

    /**
     * Always answers false for this explosion.
     */
    public boolean m_254884_() {
        return false;
    }
}
