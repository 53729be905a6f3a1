// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    /** What the entity meets moving by its velocity this tick: a block, else the nearest entity, else a miss. */
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> canHit) {
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(projectile.m_20184_());
        BlockHitResult blockHit = projectile.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        // Any block hit is returned at once, even when an entity is nearer on the path. The game's
        // version instead cuts the path at the block, so an entity before the block wins.
        if (blockHit.m_6662_() != HitResult.Type.MISS) return blockHit;
        EntityHitResult entityHit = getEntityHitResult(projectile, from, to, projectile.m_20191_().m_82369_(projectile.m_20184_()).m_82400_(1.0), canHit);
        return entityHit != null ? entityHit : BlockHitResult.m_82426_(to, Direction.UP, projectile.m_20183_());
    }

    public static EntityHitResult getEntityHitResult(Entity projectile, Vec3 from, Vec3 to, AABB area, Predicate<Entity> canHit) {
        EntityHitResult nearest = null;
        double best = Double.MAX_VALUE;
        for (Entity target : projectile.m_9236_().m_6249_(projectile, area, canHit)) {
            var point = target.m_20191_().m_82400_(0.3).m_82371_(from, to);
            if (point.isPresent() && from.m_82557_(point.get()) < best) {
                best = from.m_82557_(point.get());
                nearest = new EntityHitResult(target, point.get());
            }
        }
        return nearest;
    }
}
