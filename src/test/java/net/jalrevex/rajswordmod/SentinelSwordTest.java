/*
 * Tests the Sentinel sword's block, its cooldown and its awakened explosion, using a session that
 * holds a server player and a client view. JUnit builds a new instance for each test, so the field
 * s gives every test its own session. The sword helper puts the sword in hand, sets its awakened
 * flag and absorbed damage, and starts using it; every test calls it before its checks. Sounds and
 * sent particles are read back from lists that the session level records.
 */
package net.jalrevex.rajswordmod;

import static org.junit.jupiter.api.Assertions.*;
import static net.jalrevex.rajswordmod.world.config.ModCommonConfigs.*;
import static net.jalrevex.rajswordmod.world.item.custom.SentinelSwordItem.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.standin.Session;
import net.minecraftforge.standin.StandInHost;
import net.jalrevex.rajswordmod.client.particle.custom.*;
import net.jalrevex.rajswordmod.client.sound.ModSounds;
import net.jalrevex.rajswordmod.world.enchantment.ModEnchantments;
import net.jalrevex.rajswordmod.world.item.ModItems;

import org.junit.jupiter.api.Test;

class SentinelSwordTest {
    Session s = StandInHost.load("net.jalrevex.rajswordmod", Dist.CLIENT).newSession();

    /**
     * Compares sound events by identity, so it only matches the registered instance itself.
     */
    boolean played(SoundEvent e) { return s.level.sounds.stream().anyMatch(p -> p.sound() == e); }

    int cooldown() { return s.player.m_36335_().getRemaining(ModItems.SENTINEL_SWORD.get()); }

    Zombie zombie(double y, double z) { return s.spawn(EntityType.ZOMBIE, 0, y, z); }

    /**
     * Returns the stack while the use is still running; callers later end the use with m_21253_.
     */
    ItemStack sword(boolean awake, float absorbed) {
        ItemStack sword = s.hold(ModItems.SENTINEL_SWORD.get());
        setUpgraded(sword, awake);
        addAbsorbedDamage(sword, absorbed);
        s.player.useItem(MAIN_HAND);
        return sword;
    }

    @Test
    void blockCancelsAttackAndPushesAttacker() {
        ItemStack sword = sword(false, 0);
        Zombie zombie = zombie(0, 1);
        // With the attacker's Attributes.f_22281_ base at 5, the unblocked hit further down lowers
        // m_21223_ from 20 to 15.
        zombie.m_21051_(Attributes.f_22281_).m_22100_(5);
        // f_19789_ starts at 3 so the check can show that a single tick spent blocking brings it
        // to 0.
        s.player.f_19789_ = 3;
        s.tick();
        assertTrue(played(SoundEvents.f_11668_));
        assertEquals(0, s.player.f_19789_);
        zombie.doHurtTarget(s.player);
        assertEquals(20, s.player.m_21223_());
        assertTrue(played(ModSounds.BLOCK_DAMAGE.get()));
        // One blocked hit leaves the upgrade data at 500.
        assertEquals(500, getUpgradeData(sword));
        assertTrue(zombie.m_20184_().f_82481_ > 0);
        s.player.m_21253_();
        assertEquals(SENTINEL_SWORD_COOLDOWN.get(), cooldown());

        // After the Anti-Armor sword is put in the off hand and used there, the next hit lands: 20
        // minus the attacker's 5 gives 15, and the upgrade data stays at 500.
        s.player.m_21008_(OFF_HAND, new ItemStack(ModItems.ANTI_ARMOR_SWORD.get()));
        s.player.m_6672_(OFF_HAND);
        zombie.doHurtTarget(s.player);
        assertEquals(15, s.player.m_21223_());
        assertEquals(500, getUpgradeData(sword));
    }

    @Test
    void cooldownLessArmouredFlooredAtZeroAndNoExplosionWhenNothingAbsorbed() {
        // With Armoured at level 30, the plain cooldown reads 0 rather than a negative number.
        sword(false, 0).m_41663_(ModEnchantments.ARMOURED.get(), 30);
        s.player.m_21253_();
        assertEquals(0, cooldown());
        // At level 3 the awakened cooldown ends up 15 ticks below its config value, and m_6117_
        // reads false after the charge time; because nothing was absorbed, no particles are sent
        // and no explosion sound plays.
        sword(true, 0).m_41663_(ModEnchantments.ARMOURED.get(), 3);
        s.tick(SENTINEL_SWORD_UPGRADE_CHARGE_TIME.get());
        assertFalse(s.player.m_6117_());
        assertEquals(SENTINEL_SWORD_UPGRADE_COOLDOWN.get() - 15, cooldown());
        assertTrue(s.level.sentParticles.isEmpty());
        assertFalse(played(SoundEvents.f_11913_));
    }

    @Test
    void awakenedBlockExplodesWithFalloffInCappedRadius() {
        // The zombies stand one block below the player's eye height along the z axis: the attacker
        // at 2.5, one behind the player at -4, and one at 5.5.
        double y = s.player.m_146892_().f_82480_ - 1;
        Zombie attacker = zombie(y, 2.5), behind = zombie(y, -4), outside = zombie(y, 5.5);
        attacker.m_21051_(Attributes.f_22281_).m_22100_(20);
        ItemStack sword = sword(true, 0);
        attacker.doHurtTarget(s.player);
        s.player.m_21253_();
        // Blocking a hit with an f_22281_ base of 20 leaves the attacker at 10 and the zombie
        // behind at 16, with a negative z component in its m_20184_. The zombie at 5.5 and the
        // player are untouched, and the absorbed store is emptied.
        assertEquals(10, attacker.m_21223_());
        assertEquals(16, behind.m_21223_(), 1e-4);
        assertTrue(behind.m_20184_().f_82481_ < 0);
        assertEquals(20, outside.m_21223_());
        assertEquals(20, s.player.m_21223_());
        assertEquals(0, getAbsorbedDamage(sword));
        assertTrue(played(SoundEvents.f_11913_) && played(SoundEvents.f_12346_));
        assertEquals(5, s.level.sentParticles.get(0).dy());

        // Once the awakened cooldown has passed, 100 absorbed damage costs the zombie at 7.5
        // exactly 6.25, leaving 13.75, but does not reach the one at -8.5.
        s.tick(SENTINEL_SWORD_UPGRADE_COOLDOWN.get());
        Zombie near = zombie(y, 7.5), beyondCap = zombie(y, -8.5);
        sword(true, 100);
        s.player.m_21253_();
        assertEquals(13.75, near.m_21223_(), 1e-4);
        assertEquals(20, beyondCap.m_21223_());
    }

    @Test
    void clientDefenceParticleLivesOneTickAndShockwaveGrowsAndFades() {
        var local = s.localPlayer;
        local.m_21008_(MAIN_HAND, new ItemStack(ModItems.SENTINEL_SWORD.get()));
        local.useItem(MAIN_HAND);
        local.m_20256_(new Vec3(1, 0, 0));
        s.tick(3);
        assertEquals(0, local.m_20185_());
        // live is fetched once and checked again after later ticks, so these checks rely on
        // getParticles returning the live collection.
        var live = s.client.f_91061_.getParticles();
        assertEquals(1, live.stream().filter(p -> p instanceof SentinelDefenceParticle).count());
        local.m_21253_();
        sword(true, 20);
        s.player.m_21253_();
        s.tick();
        // After release only the shockwave remains. Four ticks later m_5902_(0) reads 4.6 at alpha
        // 0.5, five more ticks bring alpha to 0, and the tick after that removes the particle.
        assertEquals(1, live.size());
        var wave = (SentinelShockwaveParticle) live.get(0);
        s.tick(4);
        assertEquals(4.6f, wave.m_5902_(0), 1e-4);
        assertEquals(0.5f, wave.getAlpha(), 1e-4);
        s.tick(5);
        assertEquals(0, wave.getAlpha(), 1e-4);
        s.tick();
        assertTrue(live.isEmpty());
    }
}
