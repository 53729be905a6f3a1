/*
 * Tests the knockback sword in a fresh client session per test: holding use charges it with rising
 * sounds, the charged hit damages and launches entities ahead with a reach that grows with charge,
 * the awakened sword pulls entities toward a point ahead while charging, and viewport events
 * narrow the view while charging and shake the camera only when awakened.
 */
package net.jalrevex.rajswordmod.world.item.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.standin.Session;
import net.minecraftforge.standin.StandInHost;
import net.jalrevex.rajswordmod.client.sound.ModSounds;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.item.ModItems;

import org.junit.jupiter.api.Test;

class KnockbackSwordTest {
    private static final int CHARGE = ModCommonConfigs.KNOCKBACK_SWORD_CHARGE_TIME.getDefault();

    private static Session session() {
        return StandInHost.load("net.jalrevex.rajswordmod", Dist.CLIENT).newSession();
    }

    private static void charge(Session session, int ticks) {
        session.player.useItem(InteractionHand.MAIN_HAND);
        session.tick(ticks);
    }

    @Test
    void fullChargeReleaseHitsAndLaunchesWhatIsAhead() {
        Session session = session();
        ItemStack sword = session.hold(ModItems.KNOCKBACK_SWORD.get());
        Zombie zombie = session.spawn(EntityType.ZOMBIE, 0, 0, 2);
        charge(session, CHARGE + 1);
        // A full charge plays the charge sound three times, its pitch rising by 0.4 each time.
        List<Float> pitches = session.level.sounds.stream().filter(s -> s.sound() == ModSounds.CHARGE_KNOCKBACK.get()).map(s -> s.pitch()).toList();
        assertEquals(List.of(0.8F, 1.2F, 1.6F), pitches);

        session.player.m_21253_();
        // A full charge takes the zombie from 20 to 14 health.
        assertEquals(14.0F, zombie.m_21223_());
        // At full charge the power is 1 + 3 × 0.3 = 1.9, so the zombie's velocity must match (0,
        // 0.95, 1.9) to within 1e-6.
        double power = 1.0 + 3 * 0.3;
        assertEquals(new Vec3(0, 0.5 * power, power).m_82554_(zombie.m_20184_()), 0.0, 1e-6);
        assertEquals(1, KnockbackSwordItem.getUpgradeData(sword));
        assertEquals(ModCommonConfigs.KNOCKBACK_SWORD_COOLDOWN.get(), session.player.m_36335_().getRemaining(sword.m_41720_()));
    }

    @Test
    void reachAndOverlapRulesOfTheBlast() {
        Session session = session();
        ItemStack sword = session.hold(ModItems.KNOCKBACK_SWORD.get());
        Zombie far = session.spawn(EntityType.ZOMBIE, 0, 0, 2.9);
        // One tick short of a third of the charge, the blast does not reach 2.9 blocks, yet the
        // cooldown is still applied.
        charge(session, CHARGE / 3 - 1);
        session.player.m_21253_();
        assertEquals(20.0F, far.m_21223_());
        assertTrue(session.player.m_36335_().m_41519_(sword.m_41720_()));

        // Waiting out the cooldown lets the second charge start.
        session.tick(ModCommonConfigs.KNOCKBACK_SWORD_COOLDOWN.get());
        Zombie between = session.spawn(EntityType.ZOMBIE, 0, 0, 2.25);
        charge(session, CHARGE / 3);
        session.player.m_21253_();
        // At exactly a third the blast reaches both: the zombie at 2.25 loses 6 and the one at 2.9
        // behind it loses 4, so the nearer one does not shield it.
        assertEquals(16.0F, far.m_21223_());
        assertEquals(14.0F, between.m_21223_());
    }

    @Test
    void awakenedChargePullsEntitiesTowardTheSuctionPoint() {
        Session session = session();
        ItemStack sword = session.hold(ModItems.KNOCKBACK_SWORD.get());
        KnockbackSwordItem.setUpgraded(sword, true);
        Zombie zombie = session.spawn(EntityType.ZOMBIE, 2, 0, 5);
        // The point lies 2.5 along m_20154_ from m_146892_ lowered by 1.
        Vec3 point = session.player.m_146892_().m_82492_(0, 1, 0).m_82549_(session.player.m_20154_().m_82490_(2.5));
        double before = zombie.m_20182_().m_82554_(point);
        charge(session, CHARGE / 3 + 3);
        // A little past a third of the charge, the zombie must end up more than 1 block closer to
        // that point.
        assertTrue(zombie.m_20182_().m_82554_(point) < before - 1);
    }

    @Test
    void viewNarrowsWhileChargingAndShakesOnlyWhenAwakened() {
        Session session = session();
        ItemStack sword = new ItemStack(ModItems.KNOCKBACK_SWORD.get());
        session.localPlayer.m_21008_(InteractionHand.MAIN_HAND, sword);
        session.localPlayer.useItem(InteractionHand.MAIN_HAND);
        session.tick(CHARGE / 2);
        ViewportEvent.ComputeFov fov = new ViewportEvent.ComputeFov(new Camera(), 1.0, 70.0);
        MinecraftForge.EVENT_BUS.post(fov);
        // Halfway through the charge, the field of view of 70 becomes 70 × 0.9625 = 67.375.
        assertEquals(70.0 * (1 - 0.25 * 0.15), fov.getFOV(), 1e-4);

        assertEquals(0.0F, shake());
        KnockbackSwordItem.setUpgraded(sword, true);
        assertTrue(shake() > 0.0F);
    }

    private static float shake() {
        // All angles start at zero, so any non-zero sum is shake added by a listener.
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(new Camera(), 1.0, 0.0F, 0.0F, 0.0F);
        MinecraftForge.EVENT_BUS.post(angles);
        return Math.abs(angles.getYaw()) + Math.abs(angles.getPitch()) + Math.abs(angles.getRoll());
    }
}
