/*
 * Holds the resource key for a damage type with the id "holy" in this mod's namespace. The key is
 * only an identifier and resolves against the damage-type registry when looked up.
 */
package net.jalrevex.rajswordmod.world.damage;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.jalrevex.rajswordmod.SwordMod;

public class DamageSources {
    public static final ResourceKey<DamageType> HOLY = ResourceKey.m_135785_(Registries.f_268580_, SwordMod.loc("holy"));
}
