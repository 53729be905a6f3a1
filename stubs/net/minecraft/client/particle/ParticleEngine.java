// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

/** Host side: the providers per particle type, the live particles and the tracking emitters. */
public class ParticleEngine {
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    private final List<TrackingEmitter> emitters = new ArrayList<>();
    private final RandomSource random = RandomSource.m_216327_();
    /** Names a type's sprite; by default from the type's text (vanilla types print their id). */
    private Function<ParticleType<?>, ResourceLocation> typeNames = type -> new ResourceLocation(String.valueOf(type).replace('@', '/').toLowerCase());
    @Nullable
    private ClientLevel level;

    /** A new level starts with none of the old one's particles. */
    public void setLevel(@Nullable ClientLevel level) {
        this.level = level;
        particles.clear();
        emitters.clear();
    }

    public void setTypeNames(Function<ParticleType<?>, ResourceLocation> typeNames) { this.typeNames = typeNames; }

    /** The provider gets a sprite set of one whole-texture sprite named after the type. */
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        TextureAtlasSprite sprite = new TextureAtlasSprite(typeNames.apply(type));
        providers.put(type, registration.create(new SpriteSet() {
            public TextureAtlasSprite m_5819_(int age, int lifetime) { return sprite; }

            public TextureAtlasSprite m_213979_(RandomSource random) { return sprite; }
        }));
    }

    public boolean hasProvider(ParticleType<?> type) { return providers.containsKey(type); }

    public int providerCount() { return providers.size(); }

    /** Builds a particle through the provider of the options' type and adds it; null when none. */
    @Nullable
    @SuppressWarnings("unchecked")
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.m_6012_());
        Particle particle = provider == null ? null : provider.m_6966_(options, level, x, y, z, xd, yd, zd);
        if (particle != null) add(particle);
        return particle;
    }

    public void add(Particle particle) { particles.add(particle); }

    public void m_107329_(Entity entity, ParticleOptions options) { m_107332_(entity, options, 3); }

    public void m_107332_(Entity entity, ParticleOptions options, int lifetime) {
        emitters.add(new TrackingEmitter(entity, options, lifetime));
    }

    /** One client tick: emitters emit, then live particles tick and the removed ones are dropped. */
    public void tick() {
        for (TrackingEmitter emitter : new ArrayList<>(emitters)) emitter.tick();
        emitters.removeIf(emitter -> emitter.age >= emitter.lifetime);
        for (Particle particle : new ArrayList<>(particles)) particle.m_5989_();
        particles.removeIf(particle -> !particle.isAlive());
    }

    public List<Particle> getParticles() { return Collections.unmodifiableList(particles); }

    public List<TrackingEmitter> getEmitters() { return Collections.unmodifiableList(emitters); }

    /** For some ticks, sprinkles particles of one type through the middle of an entity's box. */
    public final class TrackingEmitter {
        public final Entity entity;
        public final ParticleOptions options;
        public final int lifetime;
        private int age;

        TrackingEmitter(Entity entity, ParticleOptions options, int lifetime) {
            this.entity = entity;
            this.options = options;
            this.lifetime = lifetime;
        }

        public int age() { return age; }

        void tick() {
            AABB box = entity.m_20191_();
            double width = box.f_82291_ - box.f_82288_, height = box.f_82292_ - box.f_82289_;
            for (int i = 0; i < 16; i++) {
                double dx = random.m_188500_() * 2 - 1, dy = random.m_188500_() * 2 - 1, dz = random.m_188500_() * 2 - 1;
                if (dx * dx + dy * dy + dz * dz > 1) continue;
                createParticle(options, entity.m_20185_() + dx * width / 4, entity.m_20186_() + height / 2 + dy * height / 4,
                        entity.m_20189_() + dz * width / 4, dx, dy + 0.2, dz);
            }
            age++;
        }
    }
}
