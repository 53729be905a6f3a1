/*
 * Exercises the Gaia sword in a client-side test session. A swing at full strength throws one
 * GaiaProjectileEntity that hits each mob in its path once, is removed after 12 ticks and flies
 * faster with Reach; when the sword is awakened, the projectile comes back to the player and hits
 * again. The projectile renderer's texture frames and first drawn tick are checked too. One host
 * is shared by the class, and each test makes its own session from it.
 */
package net.jalrevex.rajswordmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.standin.Session;
import net.minecraftforge.standin.StandInHost;
import net.jalrevex.rajswordmod.client.sound.ModSounds;
import net.jalrevex.rajswordmod.world.enchantment.ModEnchantments;
import net.jalrevex.rajswordmod.world.entity.ModEntities;
import net.jalrevex.rajswordmod.world.entity.custom.GaiaProjectileEntity;
import net.jalrevex.rajswordmod.world.item.ModItems;
import net.jalrevex.rajswordmod.world.item.custom.GaiaBladeItem;

import org.junit.jupiter.api.Test;

class GaiaBladeTest {
    private static final StandInHost HOST = StandInHost.load("net.jalrevex.rajswordmod", Dist.CLIENT);

    /**
     * Picks only GaiaProjectileEntity instances out of all the level's entities.
     */
    private static List<Entity> thrown(Session s) {
        return s.level.getAllEntities().stream().filter(GaiaProjectileEntity.class::isInstance).toList();
    }

    /**
     * Waits 13 ticks so the swing is at full strength; nothingIsThrownBelowFullStrength shows 12
     * is one short. get(0) throws if nothing was thrown.
     */
    private static Entity swingAtFullStrength(Session s) {
        s.tick(13);
        s.player.m_6674_(InteractionHand.MAIN_HAND);
        return thrown(s).get(0);
    }

    @Test
    void fullSwingThrowsOneProjectileHittingEachMobOnceUntilTick12() {
        var s = HOST.newSession();
        var blade = s.hold(ModItems.GAIA_SWORD.get());
        var near = s.spawn(EntityType.ZOMBIE, 0, 0, 3);
        var far = s.spawn(EntityType.ZOMBIE, 0, 0, 6);

        var proj = swingAtFullStrength(s);
        assertEquals(1, thrown(s).size());
        assertTrue(s.level.sounds.stream().anyMatch(p -> p.sound() == ModSounds.GAIA_SWING.get()));
        // Present through 11 ticks after the throw and removed on the 12th, with particles sent
        // only at removal.
        s.tick(11);
        assertFalse(proj.m_213877_());
        assertTrue(s.level.sentParticles.isEmpty());
        s.tick();
        assertTrue(proj.m_213877_());
        assertFalse(s.level.sentParticles.isEmpty());

        // The zombies at 3 and 6 blocks both end at 16.5 from 20, one hit of 3.5 each whatever the
        // distance.
        assertEquals(16.5F, near.m_21223_());
        assertEquals(16.5F, far.m_21223_());
        // Two mobs hit leave the sword's upgrade amount at 2.
        assertEquals(2, GaiaBladeItem.getUpgradeData(blade));
    }

    @Test
    void nothingIsThrownBelowFullStrength() {
        var s = HOST.newSession();
        s.hold(ModItems.GAIA_SWORD.get());
        var zombie = s.spawn(EntityType.ZOMBIE, 0, 0, 2);
        // Twelve ticks are one short of full strength; neither the swing nor the direct attack
        // then throws anything.
        s.tick(12);

        s.player.m_6674_(InteractionHand.MAIN_HAND);
        s.player.m_5706_(zombie);

        assertTrue(thrown(s).isEmpty());
    }

    @Test
    void reachSpeedsTheThrowThatSlows5PercentATick() {
        var s = HOST.newSession();
        s.hold(ModItems.GAIA_SWORD.get()).m_41663_(ModEnchantments.REACH.get(), 2);
        var proj = swingAtFullStrength(s);

        s.tick();
        // With Reach II the first tick covers 2.7 blocks and the next covers 0.95 of that, so z
        // reaches 2.7 * 1.95.
        assertEquals(2.7, proj.m_20189_(), 1e-5);
        s.tick();
        assertEquals(2.7 * 1.95, proj.m_20189_(), 1e-5);
    }

    @Test
    void awakenedProjectileReturnsToTheOwnerHittingAgain() {
        var s = HOST.newSession();
        GaiaBladeItem.setUpgraded(s.hold(ModItems.GAIA_SWORD.get()), true);
        var zombie = s.spawn(EntityType.ZOMBIE, 0, 0, 8);
        var proj = swingAtFullStrength(s);

        // Twelve ticks after the throw the awakened projectile is still present and has hit the
        // zombie at z=8 once, from 20 to 15.
        s.tick(12);
        assertFalse(proj.m_213877_());
        assertEquals(15.0F, zombie.m_21223_());
        // Fourteen ticks later it is removed within 1.4 of a point 1.2 above the player's feet,
        // has hit the zombie again down to 10, and has left the player at 20.
        s.tick(14);
        assertTrue(proj.m_213877_());
        assertTrue(proj.m_20182_().m_82554_(s.player.m_20182_().m_82520_(0, 1.2, 0)) < 1.4);
        assertEquals(10.0F, zombie.m_21223_());
        assertEquals(20.0F, s.player.m_21223_());
    }

    @Test
    void rendererDrawsFromTick2WithAFrameEvery4Ticks() {
        var s = HOST.newSession();
        var renderer = HOST.createRenderer(ModEntities.GAIA_PROJECTILE.get());
        var awakened = new ItemStack(ModItems.GAIA_SWORD.get());
        GaiaBladeItem.setUpgraded(awakened, true);
        var plain = new GaiaProjectileEntity(s.level, s.player, new ItemStack(ModItems.GAIA_SWORD.get()), 2.0F);
        var bright = new GaiaProjectileEntity(s.level, s.player, awakened, 2.0F);

        // Frames cycle every four ticks: ticks 3, 4, 8, 15 and 16 give frames 1, 2, 3, 4, 1, which
        // fits (ticks / 4) % 4 + 1. The plain texture leaves the number off frame 1, while the
        // awakened one always has it.
        int[] ticks = {3, 4, 8, 15, 16};
        int[] frames = {1, 2, 3, 4, 1};
        for (int i = 0; i < ticks.length; i++) {
            // The tick counter is written directly, so no world ticking is needed to reach a
            // frame.
            plain.f_19797_ = bright.f_19797_ = ticks[i];
            assertTrue(renderer.m_5478_(plain).getPath().endsWith("/gaia_projectile" + (frames[i] == 1 ? "" : frames[i]) + ".png"));
            assertTrue(renderer.m_5478_(bright).getPath().endsWith("/gaia_projectile_awakened" + frames[i] + ".png"));
        }

        RecordingBufferSource buffers = new RecordingBufferSource();
        // At tick 1 nothing is drawn; at tick 2 the first render type used receives vertices.
        plain.f_19797_ = 1;
        renderer.m_7392_(plain, 0.0F, 0.0F, new PoseStack(), buffers, 0);
        assertTrue(buffers.renderTypes().isEmpty());
        plain.f_19797_ = 2;
        renderer.m_7392_(plain, 0.0F, 0.0F, new PoseStack(), buffers, 0);
        assertFalse(buffers.vertices(buffers.renderTypes().iterator().next()).isEmpty());
    }
}
