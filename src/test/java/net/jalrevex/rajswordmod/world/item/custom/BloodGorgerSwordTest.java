/*
 * Drives the blood sword through a fresh client session per test: full-strength hits on a zombie
 * fill the sword's stored health, using the sword pays it back in pulses, storage is capped by two
 * settings, the awakened sword also records damage per victim that use drains away, and the data
 * survives a stack copy and a share-tag round trip. Expected numbers come from the config
 * settings, so they follow changed defaults.
 */
package net.jalrevex.rajswordmod.world.item.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.standin.Session;
import net.minecraftforge.standin.StandInHost;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.item.ModItems;
import net.jalrevex.rajswordmod.world.item.util.ModCapabilities;
import net.jalrevex.rajswordmod.world.item.util.bloodsword.IBloodSwordData;

import org.junit.jupiter.api.Test;

class BloodGorgerSwordTest {
    /**
     * Damage of one full-strength hit is the player's base attack damage of 1.0 plus the sword
     * damage setting's default.
     */
    private static final float HIT = (float) (1.0 + ModCommonConfigs.BLOOD_GORGER_SWORD_DAMAGE.getDefault());
    private static final float LIFESTEAL = ModCommonConfigs.BLOOD_GORGER_LIFESTEAL_PERCENT.getDefault().floatValue();

    private static Session session() {
        return StandInHost.load("net.jalrevex.rajswordmod", Dist.CLIENT).newSession();
    }

    private static IBloodSwordData data(ItemStack sword) {
        // A missing capability makes orElseThrow fail the test at once instead of passing on null
        // data.
        return sword.getCapability(ModCapabilities.BLOOD_DATA_CAPABILITY).resolve().orElseThrow();
    }

    private static void fullStrengthHit(Session session, Zombie zombie) {
        // The 21 ticks let the attack cooldown recover before m_5706_, so each hit deals the full
        // HIT that the assertions multiply.
        session.tick(21);
        session.player.m_5706_(zombie);
    }

    @Test
    void hitsStoreHealthThatUsingTheSwordHealsPulseByPulse() {
        Session session = session();
        ItemStack sword = session.hold(ModItems.BLOOD_SWORD.get());
        Zombie zombie = session.spawn(EntityType.ZOMBIE, 0, 0, 2);
        for (int i = 0; i < 3; i++) fullStrengthHit(session, zombie);
        assertEquals(3 * HIT * LIFESTEAL, BloodGorgerSwordItem.getCustomData(sword), 1e-5);

        session.player.m_21153_(10.0F);
        session.player.useItem(InteractionHand.MAIN_HAND);
        // The first pulse comes on the very first tick of use, moving one point from storage to
        // the player's health (10 to 11).
        session.tick();
        assertEquals(11.0F, session.player.m_21223_());
        assertEquals(3 * HIT * LIFESTEAL - 1, BloodGorgerSwordItem.getCustomData(sword), 1e-5);
        assertEquals(1, BloodGorgerSwordItem.getUpgradeData(sword));
        // Two more pulse periods add two more points, 11 to 13, and the assertions expect the
        // storage to be empty by then.
        session.tick(ModCommonConfigs.BLOOD_GORGER_HEAL_SPEED.get() * 2);
        assertEquals(13.0F, session.player.m_21223_());
        assertEquals(0.0F, BloodGorgerSwordItem.getCustomData(sword));
        session.tick(ModCommonConfigs.BLOOD_GORGER_HEAL_SPEED.get());
        // With nothing left stored, one more period leaves m_6117_ false.
        assertFalse(session.player.m_6117_());
    }

    @Test
    void storageStopsAtItsMaximumAndNeverPassesTheUpgradeAmount() {
        Session session = session();
        ItemStack sword = session.hold(ModItems.BLOOD_SWORD.get());
        Zombie zombie = session.spawn(EntityType.ZOMBIE, 0, 0, 2);
        float max = ModCommonConfigs.BLOOD_GORGER_STORED_HEALTH_MAX.get().floatValue();
        BloodGorgerSwordItem.setCustomData(sword, max - 0.1F);
        // This hit adds more than the 0.1 of room left, yet the store reads exactly the maximum.
        fullStrengthHit(session, zombie);
        assertEquals(max, BloodGorgerSwordItem.getCustomData(sword));

        // Config values are shared static state, so the finally block restores the default for the
        // other tests.
        ModCommonConfigs.BLOOD_GORGER_UPGRADE_AMOUNT.set(5);
        try {
            // Setting the maximum while the upgrade amount is 5 reads back 5, so that setting also
            // caps stored health.
            BloodGorgerSwordItem.setCustomData(sword, max);
            assertEquals(5.0F, BloodGorgerSwordItem.getCustomData(sword));
        } finally {
            ModCommonConfigs.BLOOD_GORGER_UPGRADE_AMOUNT.set(ModCommonConfigs.BLOOD_GORGER_UPGRADE_AMOUNT.getDefault());
        }
    }

    @Test
    void useNeedsStoredHealthAndPulsesThreeTimesSlowerAtFullHealth() {
        Session session = session();
        ItemStack sword = session.hold(ModItems.BLOOD_SWORD.get());
        session.player.useItem(InteractionHand.MAIN_HAND);
        assertFalse(session.player.m_6117_());

        BloodGorgerSwordItem.setCustomData(sword, 5.0F);
        session.player.useItem(InteractionHand.MAIN_HAND);
        // At full health the period is 3 × HEAL_SPEED: the pulse on tick 1 takes 5 to 4, and the
        // next one lands one tick after this wait, taking 4 to 3.
        session.tick(ModCommonConfigs.BLOOD_GORGER_HEAL_SPEED.get() * 3);
        assertEquals(4.0F, BloodGorgerSwordItem.getCustomData(sword));
        session.tick();
        assertEquals(3.0F, BloodGorgerSwordItem.getCustomData(sword));
        session.player.m_21253_();
        // After m_21253_ the item has 20 ticks of cooldown left.
        assertEquals(20, session.player.m_36335_().getRemaining(sword.m_41720_()));
    }

    @Test
    void awakenedSwordDrainsDamageStoredAgainstVictimsAndForgetsThemWhenEmpty() {
        Session session = session();
        ItemStack sword = session.hold(ModItems.BLOOD_SWORD.get());
        BloodGorgerSwordItem.setUpgraded(sword, true);
        Zombie zombie = session.spawn(EntityType.ZOMBIE, 0, 0, 2);
        fullStrengthHit(session, zombie);
        // Awakened hits add the bonus damage, and the stored-percentage share of that hit is kept
        // under the zombie's m_20148_.
        float hit = HIT + ModCommonConfigs.BLOOD_GORGER_UPGRADE_BONUS_DAMAGE.get().floatValue();
        float stored = hit * ModCommonConfigs.BLOOD_GORGER_UPGRADE_DAMAGE_STORED_PERCENTAGE.get().floatValue();
        assertEquals(stored, data(sword).getStoredDamage(zombie.m_20148_()), 1e-5);

        float tick = ModCommonConfigs.BLOOD_GORGER_UPGRADE_DAMAGE_TICK.get().floatValue();
        BloodGorgerSwordItem.setCustomData(sword, 3.0F);
        session.player.useItem(InteractionHand.MAIN_HAND);
        session.tick();
        // The first tick of use does not drain a victim: the zombie (20 health) has lost only the
        // hit, and its entry is unchanged.
        assertEquals(20.0F - hit, zombie.m_21223_(), 1e-5);
        assertEquals(stored, data(sword).getStoredDamage(zombie.m_20148_()), 1e-5);
        session.tick(ModCommonConfigs.BLOOD_GORGER_HEAL_SPEED.get() * 3);
        // One full-health period later, one step of tick damage moves from the entry to the
        // zombie.
        assertEquals(20.0F - hit - tick, zombie.m_21223_(), 1e-5);
        assertEquals(stored - tick, data(sword).getStoredDamage(zombie.m_20148_()), 1e-5);
        session.tick(ModCommonConfigs.BLOOD_GORGER_HEAL_SPEED.get() * 3);
        // After the second period the zombie has lost exactly the stored amount, and the emptied
        // entry is gone from the map.
        assertEquals(20.0F - hit - stored, zombie.m_21223_(), 1e-5);
        assertTrue(data(sword).getStoredDamageMap().isEmpty());
    }

    @Test
    void swordDataSurvivesTheStacksNbtAndTheShareTag() {
        ItemStack sword = new ItemStack(ModItems.BLOOD_SWORD.get());
        UUID victim = UUID.randomUUID();
        BloodGorgerSwordItem.setCustomData(sword, 4.5F);
        BloodGorgerSwordItem.setUpgradeData(sword, 7);
        BloodGorgerSwordItem.setUpgraded(sword, true);
        data(sword).addStoredDamage(victim, 2.5F);

        ItemStack shared = new ItemStack(sword.m_41720_());
        // The share tag is read into a fresh stack; that stack and the m_41777_ copy must both
        // carry all four values.
        sword.m_41720_().readShareTag(shared, sword.m_41720_().getShareTag(sword));
        for (ItemStack copy : new ItemStack[]{sword.m_41777_(), shared}) {
            assertEquals(4.5F, BloodGorgerSwordItem.getCustomData(copy));
            assertEquals(7, BloodGorgerSwordItem.getUpgradeData(copy));
            assertTrue(BloodGorgerSwordItem.isUpgraded(copy));
            assertEquals(2.5F, data(copy).getStoredDamage(victim));
        }
    }
}
