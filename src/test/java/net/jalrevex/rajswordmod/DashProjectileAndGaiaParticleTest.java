/*
 * Drives the dash projectile and the Gaia blade particle through a client-side test session,
 * ticking it and checking position, velocity, hits, sounds and lifetimes. The session is a field,
 * so JUnit's one instance per test method gives each test its own session.
 */
package net.jalrevex.rajswordmod;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.standin.Session;
import net.minecraftforge.standin.StandInHost;
import net.jalrevex.rajswordmod.client.particle.ModParticles;
import net.jalrevex.rajswordmod.client.particle.custom.GaiaBladeParticle;
import net.jalrevex.rajswordmod.world.entity.custom.DashProjectileEntity;

import org.junit.jupiter.api.Test;

class DashProjectileAndGaiaParticleTest {
    Session s = StandInHost.load("net.jalrevex.rajswordmod", Dist.CLIENT).newSession();

    /**
     * Velocity is set before the entity is added, so the first tick already moves it speed blocks
     * along +z.
     */
    DashProjectileEntity shoot(double speed) {
        DashProjectileEntity dash = new DashProjectileEntity(s.level, s.player);
        dash.m_20256_(new Vec3(0, 0, speed));
        s.level.m_7967_(dash);
        return dash;
    }

    @Test
    void dashHitsAZombieForEightAndIsRemovedFiveTicksLater() {
        Zombie zombie = s.spawn(EntityType.ZOMBIE, 0, 0, 3);
        DashProjectileEntity dash = shoot(2);
        assertEquals(1.75, dash.m_20186_());
        s.tick();
        // One tick moves the dash its full 2 blocks and scales its velocity by 0.99, from 2 to
        // 1.98.
        assertEquals(2, dash.m_20189_());
        assertEquals(1.98, dash.m_20184_().f_82481_, 1e-6);
        s.tick();
        // The zombie at z=3 is reached on the second tick: 20 health minus 8 leaves 12.
        assertEquals(12, zombie.m_21223_());
        assertTrue(s.level.sounds.stream().anyMatch(p -> p.sound() == SoundEvents.f_12313_));
        // After the hit the dash lasts five more ticks: present after four, removed on the fifth.
        s.tick(4);
        assertFalse(dash.m_213877_());
        s.tick();
        assertTrue(dash.m_213877_());
    }

    @Test
    void dashThatHitsNothingIsRemovedAtTick25() {
        // With nothing to hit, the dash lasts 25 ticks in all: present after 24, removed on the
        // 25th.
        DashProjectileEntity dash = shoot(1);
        s.tick(24);
        assertFalse(dash.m_213877_());
        s.tick();
        assertTrue(dash.m_213877_());
    }

    @Test
    void gaiaBladeParticleDriftsAtTwoPercentSlowsAndExpires() {
        // The last three numbers are the speed given to the particle; the asserts show it moving
        // about 0.02 of that in the first tick.
        s.client.f_91073_.m_7106_(ModParticles.GAIA_BLADE_PARTICLES.get(), 0, 0, 0, 1, 0, 0);
        var live = s.client.f_91061_.getParticles();
        var particle = live.get(0);
        assertInstanceOf(GaiaBladeParticle.class, particle);
        s.tick();
        double first = particle.getX();
        assertEquals(0.02, first, 0.0021);
        s.tick();
        // The second step is 0.99 of the first, so x reaches first * 1.99, as in 0.02 then 0.0198.
        assertEquals(first * 1.99, particle.getX(), 1e-9);
        s.tick(18);
        assertTrue(particle.isAlive());
        // Still alive after 20 ticks and gone within 101.
        s.tick(81);
        assertTrue(live.isEmpty());
    }
}
