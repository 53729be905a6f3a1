/*
 * Defines a mob clone that floats in liquid, looks around at random and kills itself after a
 * configured number of goal ticks, while carrying a synced optional player UUID. The despawn goal
 * keeps its own counter, so each clone's countdown starts when its goal first runs.
 */
package net.jalrevex.rajswordmod.world.entity.custom;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.level.Level;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;

public class CloneEntity extends Mob {
    /**
     * Synced to clients; empty means no player has been linked, and getPlayerUUID turns that into
     * null.
     */
    private static final EntityDataAccessor<Optional<UUID>> PLAYER_UUID = SynchedEntityData.m_135353_(CloneEntity.class, EntityDataSerializers.f_135041_);

    public CloneEntity(EntityType<? extends Mob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new RandomLookAroundGoal(this));
        // Registered once per clone, so each clone owns exactly one despawn timer.
        this.f_21345_.m_25352_(2, new CloneEntity.DespawnCloneGoal(this));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.2D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(PLAYER_UUID, Optional.empty());
    }

    public void setPlayerUUID(UUID playerUUID) {
        // A null UUID is stored as empty rather than rejected.
        this.f_19804_.m_135381_(PLAYER_UUID, Optional.ofNullable(playerUUID));
    }

    public UUID getPlayerUUID() {
        return this.f_19804_.m_135370_(PLAYER_UUID).orElse(null);
    }

    // Inner class for despawn behavior
    public class DespawnCloneGoal extends Goal {
        private int timer;
        CloneEntity entity;

        public DespawnCloneGoal(CloneEntity entity) {
            this.entity = entity;
        }

        @Override
        public void m_8037_() {
            timer++;
            // Integer division halves the configured lifespan: 200 ends the clone after 100 goal
            // ticks, and a lifespan of 0 or 1 ends it on the first tick.
            if (timer >= ModCommonConfigs.SHADOW_CLONE_LIFESPAN.get() / 2) {
                entity.m_6074_();
            }
        }

        @Override
        public boolean m_8036_() {
            // Both checks return true, so the goal starts at once and keeps running until the
            // kill.
            return true;
        }

        @Override
        public boolean m_8045_() {
            return true;
        }
    }
}
