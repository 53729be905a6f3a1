// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;

/**
 * Offers only these six factories, a small part of vanilla's DamageSources.
 */
public class DamageSources {
    private final Registry<DamageType> damageTypes;

    public DamageSources(RegistryAccess registryAccess) {
        this.damageTypes = registryAccess.m_175515_(Registries.f_268580_);
    }

    private DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(damageTypes.m_246971_(key), direct, causing);
    }

    public DamageSource m_269075_(Player player) { return source(DamageTypes.PLAYER_ATTACK, player, player); }

    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob, mob); }

    public DamageSource m_269299_(Entity projectile, @Nullable LivingEntity shooter) { return source(DamageTypes.MOB_PROJECTILE, projectile, shooter); }

    public DamageSource m_269425_() { return source(DamageTypes.MAGIC, null, null); }

    public DamageSource m_287172_() { return source(DamageTypes.GENERIC_KILL, null, null); }

    public DamageSource explosion(Explosion explosion) {
        Entity cause = explosion.getIndirectSourceEntity();
        return cause instanceof Player ? source(DamageTypes.PLAYER_EXPLOSION, explosion.getDirectSourceEntity(), cause)
                : source(DamageTypes.EXPLOSION, explosion.getDirectSourceEntity(), cause);
    }
}
