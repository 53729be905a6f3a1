// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.client.multiplayer;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

/** The client's level: particles added here are built by the particle engine's providers. */
public class ClientLevel extends Level {
    private final ParticleEngine particleEngine;

    public ClientLevel(RegistryAccess registryAccess, ParticleEngine particleEngine) {
        super(true, registryAccess);
        this.particleEngine = particleEngine;
    }

    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        super.m_7106_(options, x, y, z, xd, yd, zd);
        particleEngine.createParticle(options, x, y, z, xd, yd, zd);
    }
}
