// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    /** The entity that caused the damage (the shooter of a projectile). */
    @Nullable
    public Entity m_7639_() { return causingEntity; }

    public String m_19385_() { return type.get().msgId(); }

    public boolean is(ResourceKey<DamageType> key) {
        return type instanceof Holder.Reference<DamageType> ref && ref.is(key);
    }

    @Override
    public String toString() { return "DamageSource (" + m_19385_() + ")"; }
}
