// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.core.particles;

/** The vanilla particles the mod and the host name. */
public class ParticleTypes {
    public static final SimpleParticleType f_123813_ = new SimpleParticleType(true, "explosion");
    public static final SimpleParticleType f_123744_ = new SimpleParticleType(false, "flame");
    public static final SimpleParticleType f_123748_ = new SimpleParticleType(false, "happy_villager");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(false, "smoke");
    public static final SimpleParticleType f_123767_ = new SimpleParticleType(false, "totem_of_undying");
}
