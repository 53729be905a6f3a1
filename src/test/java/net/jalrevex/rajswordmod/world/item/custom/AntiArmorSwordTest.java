/*
 * Tests the Anti-Armor sword's charged dash. Holding use for some ticks and then ending it
 * launches the player and spawns an AntiArmourAttackEntity, whose damage, lifetime and effect
 * depend on how long the charge lasted. fullChargeAttack skips the charge by adding an attack
 * entity owned by the player straight to the server level, which is enough to test effect stacking
 * and the awakened variant. The last test posts a field-of-view event to read how the client view
 * narrows while the charge builds.
 */
package net.jalrevex.rajswordmod.world.item.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Camera;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.standin.Session;
import net.minecraftforge.standin.StandInHost;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.entity.ModEntities;
import net.jalrevex.rajswordmod.world.entity.custom.AntiArmourAttackEntity;
import net.jalrevex.rajswordmod.world.item.ModItems;
import net.jalrevex.rajswordmod.world.mobeffects.ModMobEffects;

import org.junit.jupiter.api.Test;

class AntiArmorSwordTest {
    private static Session session() {
        return StandInHost.load("net.jalrevex.rajswordmod", Dist.CLIENT).newSession();
    }

    /**
     * Starts using the held item, ticks the session the given number of ticks, then calls m_21253_
     * to end the use.
     */
    private static void chargeAndRelease(Session session, int ticks) {
        session.player.useItem(InteractionHand.MAIN_HAND);
        session.tick(ticks);
        session.player.m_21253_();
    }

    private static AntiArmourAttackEntity fullChargeAttack(Session session) {
        // The entity is given only an owner, and the effect-stacking test shows that it still
        // applies the full-charge effect.
        AntiArmourAttackEntity attack = new AntiArmourAttackEntity(ModEntities.ANTI_ARMOUR_ATTACK_ENTITY.get(), session.level);
        attack.setOwner(session.player);
        session.level.m_7967_(attack);
        return attack;
    }

    @Test
    void fullChargeDashHitsOnceWithTheEffectWhileTheOwnerCannotBeHurt() {
        Session session = session();
        ItemStack sword = session.hold(ModItems.ANTI_ARMOR_SWORD.get());
        Zombie zombie = session.spawn(EntityType.ZOMBIE, 0, 0, 2);
        chargeAndRelease(session, ModCommonConfigs.ANTI_ARMOR_CHARGE_DURATION.get());
        // A full charge sets the player's m_20184_ to (0, 0.33, 1.2), pointing along positive z
        // toward the zombie at z = 2.
        Vec3 dash = session.player.m_20184_();
        assertEquals(0.0, dash.f_82479_, 1e-6);
        assertEquals(0.33, dash.f_82480_, 1e-6);
        assertEquals(1.2, dash.f_82481_, 1e-6);
        session.tick();

        // One tick later the zombie has lost the full ANTI_ARMOR_CHARGE_DAMAGE and carries the
        // effect at amplifier 0, the item is on cooldown, and the upgrade data is 1.
        assertEquals(20.0F - ModCommonConfigs.ANTI_ARMOR_CHARGE_DAMAGE.get(), zombie.m_21223_());
        assertEquals(0, zombie.m_21124_(ModMobEffects.ANTI_ARMOR.get()).m_19564_());
        assertTrue(session.player.m_36335_().m_41519_(sword.m_41720_()));
        assertEquals(1, AntiArmorSwordItem.getUpgradeData(sword));
        // A client copy owned by the local player is created and removed before the checks, so
        // they show that removing it does not end the owner's protection on the server.
        AntiArmourAttackEntity clientCopy = new AntiArmourAttackEntity(ModEntities.ANTI_ARMOUR_ATTACK_ENTITY.get(), session.client.f_91073_);
        clientCopy.setOwner(session.localPlayer);
        clientCopy.m_146870_();
        assertFalse(zombie.doHurtTarget(session.player));
        assertEquals(20.0F, session.player.m_21223_());

        session.tick();
        // A tick later the zombie's Attributes.f_22284_ value is cut by the configured fraction
        // from 2.0; with a reduction of 0.5, for example, it would read 1.0.
        assertEquals(2.0 * (1 - ModCommonConfigs.ANTI_ARMOR_EFFECT_REDUCTION.get()), zombie.m_21133_(Attributes.f_22284_), 1e-9);
        session.tick(20);
        // After 20 more ticks no attack entity is left within 10 blocks, and the zombie can hit
        // the player again.
        assertTrue(session.level.m_45976_(AntiArmourAttackEntity.class, zombie.m_20191_().m_82400_(10)).isEmpty());
        assertTrue(zombie.doHurtTarget(session.player));
    }

    @Test
    void partialChargeScalesDamageAndLifetimeAndGivesNoEffect() {
        Session session = session();
        session.hold(ModItems.ANTI_ARMOR_SWORD.get());
        Zombie zombie = session.spawn(EntityType.ZOMBIE, 0, 0, 2);
        // Half the charge time gives half the damage and no effect; the attack entity lasts 8
        // ticks and is removed on the 9th.
        chargeAndRelease(session, ModCommonConfigs.ANTI_ARMOR_CHARGE_DURATION.get() / 2);
        AntiArmourAttackEntity attack = session.level.m_45976_(AntiArmourAttackEntity.class, zombie.m_20191_().m_82400_(5)).get(0);
        session.tick(8);

        assertEquals(20.0F - ModCommonConfigs.ANTI_ARMOR_CHARGE_DAMAGE.get() * 0.5F, zombie.m_21223_());
        assertNull(zombie.m_21124_(ModMobEffects.ANTI_ARMOR.get()));
        assertFalse(attack.m_213877_());
        session.tick();
        assertTrue(attack.m_213877_());
    }

    @Test
    void effectStacksOneLevelPerFullChargeHitUpToLevelThree() {
        Session session = session();
        session.hold(ModItems.ANTI_ARMOR_SWORD.get());
        Zombie zombie = session.spawn(EntityType.ZOMBIE, 0, 0, 2);
        // Four full-charge hits give amplifiers 0, 1, 2 and 2, one level per hit up to level
        // three, and each hit resets the duration to ANTI_ARMOR_EFFECT_DURATION.
        for (int hit = 1; hit <= 4; hit++) {
            // The player goes back to the origin with zero motion, so each new attack starts from
            // the same place.
            session.player.m_6034_(0, 0, 0);
            session.player.m_20256_(Vec3.f_82478_);
            fullChargeAttack(session);
            session.tick();
            assertEquals(Math.min(hit, 3) - 1, zombie.m_21124_(ModMobEffects.ANTI_ARMOR.get()).m_19564_());
            assertEquals(ModCommonConfigs.ANTI_ARMOR_EFFECT_DURATION.get(), zombie.m_21124_(ModMobEffects.ANTI_ARMOR.get()).m_19557_());
        }
    }

    @Test
    void awakenedHitLendsTheTargetsArmourToTheOwnerUntilItsTimeRunsOut() {
        Session session = session();
        session.hold(ModItems.ANTI_ARMOR_SWORD.get());
        Zombie zombie = session.spawn(EntityType.ZOMBIE, 0, 0, 2);
        fullChargeAttack(session).setIsUpgraded();
        session.tick();
        // The armour taken from the zombie, 2.0 times the reduction, appears on the owner.
        double stolen = 2.0 * ModCommonConfigs.ANTI_ARMOR_EFFECT_REDUCTION.get();
        assertEquals(stolen, session.player.m_21133_(Attributes.f_22284_), 1e-9);

        // The armour is still there after ANTI_ARMOR_EFFECT_DURATION - 1 ticks in total and is
        // gone one tick later; with a duration of 100, for example, it is present at tick 99 and
        // reads 0 at tick 100.
        session.tick(ModCommonConfigs.ANTI_ARMOR_EFFECT_DURATION.get() - 2);
        assertEquals(stolen, session.player.m_21133_(Attributes.f_22284_), 1e-9);
        session.tick();
        assertEquals(0.0, session.player.m_21133_(Attributes.f_22284_));
    }

    @Test
    void viewNarrowsWithTheChargeUpToFifteenPercent() {
        Session session = session();
        session.localPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ANTI_ARMOR_SWORD.get()));
        session.localPlayer.useItem(InteractionHand.MAIN_HAND);
        int duration = ModCommonConfigs.ANTI_ARMOR_CHARGE_DURATION.get();
        session.tick(duration / 2);
        // At half the charge time the view is narrowed by a quarter of the full 15 percent, so 70
        // × 0.9625 = 67.375; after a further full duration it stays at the cap of 70 × 0.85 =
        // 59.5.
        assertEquals(70.0 * (1 - 0.25 * 0.15), fov(), 1e-4);
        session.tick(duration);
        assertEquals(70.0 * 0.85, fov(), 1e-4);
    }

    private static double fov() {
        // Posts a new event starting from 70 on the Forge bus and returns the value left once the
        // subscribed handlers have run.
        ViewportEvent.ComputeFov event = new ViewportEvent.ComputeFov(new Camera(), 1.0, 70.0);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getFOV();
    }
}
