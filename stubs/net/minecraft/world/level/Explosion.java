// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Damages the living entities within twice its radius, less the farther they are, with its damage
 * source, and pushes them away. There are no blocks to break or set on fire.
 */
public class Explosion {
    private final Level level;
    @Nullable
    private final Entity source;
    private final DamageSource damageSource;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final BlockInteraction blockInteraction;

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction blockInteraction) {
        this(level, source, null, null, x, y, z, radius, fire, blockInteraction);
    }

    public Explosion(Level level, @Nullable Entity source, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator calculator,
                     double x, double y, double z, float radius, boolean fire, BlockInteraction blockInteraction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.blockInteraction = blockInteraction;
        this.damageSource = damageSource != null ? damageSource : level.m_269111_().explosion(this);
    }

    public void m_46061_() {
        Vec3 center = new Vec3(x, y, z);
        double reach = radius * 2.0;
        // Unlike the game, only living entities are hit, the source entity is not left out, and no
        // exposure fraction scales the impact, so cover makes no difference; the damage is also
        // not cut to a whole number.
        for (LivingEntity entity : level.m_45976_(LivingEntity.class, new AABB(center, center).m_82400_(reach))) {
            double distance = Math.sqrt(entity.m_20238_(center)) / reach;
            if (distance > 1.0) continue;
            double impact = 1.0 - distance;
            entity.m_6469_(damageSource, (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            Vec3 away = entity.m_20182_().m_82546_(center).m_82541_().m_82490_(impact);
            entity.m_5997_(away.f_82479_, away.f_82480_, away.f_82481_);
        }
    }

    public void m_46075_(boolean spawnParticles) {
        level.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F, 1.0F);
        if (spawnParticles) level.m_7106_(ParticleTypes.f_123813_, x, y, z, 1.0, 0.0, 0.0);
    }

    public boolean m_254884_() { return blockInteraction != BlockInteraction.KEEP; }

    public float radius() { return radius; }

    @Nullable
    public Entity getDirectSourceEntity() { return source; }

    /** The entity behind the explosion: a projectile's owner, or the source itself. */
    @Nullable
    public Entity getIndirectSourceEntity() {
        return source instanceof Projectile projectile ? projectile.m_19749_() : source;
    }

    public enum BlockInteraction {
        KEEP, DESTROY, DESTROY_WITH_DECAY
    }
}
