// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

/**
 * An empty world of entities: no blocks (every state is air, clips miss). Sounds and particles
 * played here are kept in lists that a test can read.
 */
public abstract class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final RegistryAccess registryAccess;
    private final DamageSources damageSources;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<AddedParticle> particles = new ArrayList<>();

    protected Level(boolean clientSide, RegistryAccess registryAccess) {
        this.f_46443_ = clientSide;
        this.registryAccess = registryAccess;
        this.damageSources = new DamageSources(registryAccess);
    }

    public boolean m_5776_() { return f_46443_; }

    public RegistryAccess m_9598_() { return registryAccess; }

    public DamageSources m_269111_() { return damageSources; }

    // Entities

    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_()) return false;
        // No join event is posted as in Forge, and an entity whose id is already present replaces
        // the one stored under it.
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.m_19879_(), entity);
    }

    @Nullable
    public Entity m_6815_(int id) { return entities.get(id); }

    public List<Entity> getAllEntities() { return new ArrayList<>(entities.values()); }

    /** Entities whose box meets the area, other than the one excluded, that pass the test. */
    public List<Entity> m_6249_(@Nullable Entity except, AABB area, Predicate<? super Entity> test) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity != except && entity.m_20191_().m_82381_(area) && test.test(entity)) found.add(entity);
        }
        return found;
    }

    public List<Entity> m_45933_(@Nullable Entity except, AABB area) {
        return m_6249_(except, area, e -> true);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> test) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(area) && test.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        return m_6443_(type, area, e -> true);
    }

    /** One tick of every entity: old position kept, tick counted, then the entity's own tick. */
    public void tick() {
        for (Entity entity : getAllEntities()) {
            if (entity.m_213877_()) continue;
            entity.setOldPosAndRot();
            entity.f_19797_++;
            entity.m_8119_();
        }
    }

    // Blocks: none

    public Stream<BlockState> m_45556_(AABB area) {
        int count = (Mth.m_14107_(area.f_82291_) - Mth.m_14107_(area.f_82288_) + 1) * (Mth.m_14107_(area.f_82292_) - Mth.m_14107_(area.f_82289_) + 1)
                * (Mth.m_14107_(area.f_82293_) - Mth.m_14107_(area.f_82290_) + 1);
        return Stream.generate(() -> BlockState.AIR).limit(count);
    }

    public BlockHitResult m_45547_(ClipContext context) {
        var to = context.m_45693_();
        // The hit is always placed at the clip's end point facing up; the start point and the
        // block and fluid modes are ignored.
        return BlockHitResult.m_82426_(to, Direction.UP, BlockPos.containing(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    // Sounds and particles

    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The excluded player is ignored, so every call is recorded, where the game leaves that
        // player out.
        sounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
    }

    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        particles.add(new AddedParticle(options, x, y, z, xd, yd, zd));
    }

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
    }

    public record AddedParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
    }
}
