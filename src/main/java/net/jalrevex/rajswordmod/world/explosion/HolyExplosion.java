package net.jalrevex.rajswordmod.world.explosion;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.jalrevex.rajswordmod.world.damage.DamageSources;

import org.jetbrains.annotations.Nullable;

/**
 * An explosion that breaks no blocks and deals its damage as the mod's holy damage type.
 */
public class HolyExplosion extends Explosion {
    public HolyExplosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, boolean fire) {
        super(level, source, new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageSources.HOLY)), null,
                x, y, z, radius, fire, Explosion.BlockInteraction.KEEP);
    }
}
