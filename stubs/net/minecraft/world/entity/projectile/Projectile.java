// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * An entity with an owner. It can hit its owner only once it has left the owner's box, so a
 * projectile that starts inside its shooter does not hit it at once.
 */
public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    @Nullable
    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
        if (ownerUUID == null) return null;
        for (Entity entity : m_9236_().getAllEntities()) {
            if (entity.m_20148_().equals(ownerUUID)) return cachedOwner = entity;
        }
        return null;
    }

    @Override
    public void m_8119_() {
        if (!leftOwner) {
            Entity owner = m_19749_();
            // Here leftOwner turns true once the owner's box misses this box grown by 1. The
            // game's instead scans this box, stretched along the motion and grown by 1, for any
            // pickable entity that shares the owner's root vehicle.
            leftOwner = owner == null || !owner.m_20191_().m_82381_(m_20191_().m_82400_(1.0));
        }
        super.m_8119_();
    }

    protected boolean m_5603_(Entity target) {
        if (!target.m_6087_() || !target.m_6084_() || target == this) return false;
        return leftOwner || target != m_19749_();
    }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            m_5790_((EntityHitResult) result);
        } else if (result.m_6662_() == HitResult.Type.BLOCK) {
            m_8060_((BlockHitResult) result);
        }
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
    }

    /** Turns the projectile to face along its velocity. */
    protected void m_37283_() {
        Vec3 motion = m_20184_();
        if (motion.m_82556_() < 1.0E-7) return;
        // The angles are set at once here; the game's version eases from last tick's rotation
        // toward them.
        m_146926_((float) Math.toDegrees(Math.atan2(-motion.f_82480_, motion.m_165924_())));
        m_146922_((float) Math.toDegrees(Math.atan2(-motion.f_82479_, motion.f_82481_)));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        tag.m_128379_("LeftOwner", leftOwner);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            ownerUUID = tag.m_128342_("Owner");
            cachedOwner = null;
        }
        leftOwner = tag.m_128471_("LeftOwner");
    }
}
