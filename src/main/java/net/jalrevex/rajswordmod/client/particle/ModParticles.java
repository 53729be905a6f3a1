/*
 * Declares the mod's six particle types in one deferred register under the rajswordmod namespace.
 * The register method attaches it to the mod bus. The RegistryObject fields hold a value only
 * after Forge has run registration, which needs register to have been called from the mod
 * constructor; client code reads them when registering particle providers.
 */
package net.jalrevex.rajswordmod.client.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "rajswordmod");

    public static final RegistryObject<SimpleParticleType> ANTI_ARMOUR_ATTACK_PARTICLES =
            PARTICLE_TYPES.register("anti_armour_attack_particles", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> SENTINEL_SHOCKWAVE_PARTICLES =
            PARTICLE_TYPES.register("sentinel_shockwave_particles", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> SENTINEL_DEFENCE_PARTICLES =
            PARTICLE_TYPES.register("sentinel_defence_particles", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> KNOCKBACK_SWORD_PARTICLES =
            PARTICLE_TYPES.register("knockback_sword_particles", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> KNOCKBACK_SUCTION_PARTICLES =
            PARTICLE_TYPES.register("knockback_suction_particles", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> GAIA_BLADE_PARTICLES =
            PARTICLE_TYPES.register("gaia_blade_particles", () -> new SimpleParticleType(true));

    /**
     * Called once, from SwordMod's constructor. Calling get on any field above before Forge has
     * filled it throws.
     */
    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
