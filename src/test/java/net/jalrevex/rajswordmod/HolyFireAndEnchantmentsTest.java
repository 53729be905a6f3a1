/*
 * Checks the Armoured and Reach enchantments on a held Gaia sword and the holy fire effect's
 * damage, flame particle and death explosion, each test in a fresh client-side session. Holy fire
 * damage comes from the HOLY_FIRE_DAMAGE config, which burnOnce changes for exactly one tick and
 * then restores, so other tests see the old value.
 */
package net.jalrevex.rajswordmod;

import static org.junit.jupiter.api.Assertions.*;
import static net.jalrevex.rajswordmod.world.config.ModCommonConfigs.*;
import static net.minecraft.world.InteractionHand.*;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.standin.Session;
import net.minecraftforge.standin.StandInHost;
import net.jalrevex.rajswordmod.world.damage.DamageSources;
import net.jalrevex.rajswordmod.world.enchantment.ModEnchantments;
import net.jalrevex.rajswordmod.world.entity.ModEntities;
import net.jalrevex.rajswordmod.world.item.ModItems;
import net.jalrevex.rajswordmod.world.mobeffects.ModMobEffects;

import org.junit.jupiter.api.Test;

class HolyFireAndEnchantmentsTest {
    Session s = StandInHost.load("net.jalrevex.rajswordmod", Dist.CLIENT).newSession();

    /**
     * Puts a Gaia sword in the main hand and enchants it at the given level.
     */
    ItemStack sword(Enchantment enchantment, int level) {
        ItemStack sword = s.hold(ModItems.GAIA_SWORD.get());
        sword.m_41663_(enchantment, level);
        return sword;
    }

    <T extends LivingEntity> T burning(T entity, int amplifier) {
        // 100 ticks of holy fire; the amplifier counts from zero, so 2 is level three.
        entity.m_7292_(new MobEffectInstance(ModMobEffects.HOLY_FIRE.get(), 100, amplifier));
        return entity;
    }

    /**
     * Zombies spawn along x, with y and z at 0.
     */
    Zombie zombie(double x) { return s.spawn(EntityType.ZOMBIE, x, 0, 0); }

    /**
     * Spawns a burning zombie at x=2 with amplifier 1 and restores the config in finally, so the
     * old value returns even if the tick throws.
     */
    Zombie burnOnce(int percent) {
        Zombie zombie = burning(zombie(2), 1);
        int old = HOLY_FIRE_DAMAGE.get();
        HOLY_FIRE_DAMAGE.set(percent);
        try {
            s.tick();
        } finally {
            HOLY_FIRE_DAMAGE.set(old);
        }
        return zombie;
    }

    @Test
    void armouredAddsTwoArmourPerLevelOnlyInTheMainHand() {
        ItemStack sword = sword(ModEnchantments.ARMOURED.get(), 3);
        s.tick();
        // Armoured III gives 6 armour, 2 per level; moving the sword to the off hand drops it to 0
        // with no tick in between.
        assertEquals(6, s.player.m_21133_(Attributes.f_22284_));
        s.player.m_21008_(MAIN_HAND, ItemStack.f_41583_);
        s.player.m_21008_(OFF_HAND, sword);
        assertEquals(0, s.player.m_21133_(Attributes.f_22284_));
    }

    @Test
    void reachFollowsTheMainHandStack() {
        sword(ModEnchantments.REACH.get(), 2);
        var reach = s.player.m_21051_(ForgeMod.ENTITY_REACH.get());
        double base = reach.m_22115_();
        s.tick();
        // Reach II adds 0.3 to the base after one tick, and an empty main hand brings it back to
        // base on the next tick.
        assertEquals(base + 0.3, reach.m_22135_(), 1e-9);
        s.player.m_21008_(MAIN_HAND, ItemStack.f_41583_);
        s.tick();
        assertEquals(base, reach.m_22135_());
    }

    @Test
    void holyFireHurtsAtTheClampAndShowsAFlameOnTheUpperHalf() {
        Zombie zombie = burnOnce(100);
        // At 100 percent the damage is held to MAX_HOLY_FIRE_DAMAGE; the flame lies inside the
        // zombie's box and in its upper half.
        assertEquals(20 - MAX_HOLY_FIRE_DAMAGE.get(), zombie.m_21223_(), 0);
        var flame = s.client.f_91073_.particles.get(0);
        assertSame(ParticleTypes.f_123744_, flame.options());
        assertTrue(zombie.m_20191_().m_82390_(new Vec3(flame.x(), flame.y(), flame.z())));
        assertTrue(flame.y() >= zombie.m_20186_() + zombie.m_20206_() / 2);
    }

    @Test
    void holyFireDamageIsAShareOfMaxHealthRaisedToTheMinimum() {
        // 25 percent of 20 max health is 5, leaving 15; 0 percent is raised to
        // MIN_HOLY_FIRE_DAMAGE.
        assertEquals(15, burnOnce(25).m_21223_());
        assertEquals(20 - MIN_HOLY_FIRE_DAMAGE.get(), burnOnce(0).m_21223_(), 0);
    }

    @Test
    void undeadDyingWithHolyFireThreeExplodesWithHolyDamage() {
        Zombie other = zombie(3);
        // Killing a zombie under amplifier 2 hurts the zombie one block away with holy damage, and
        // the sound checked below plays at half the zombie's 1.95 height.
        burning(zombie(2), 2).m_6074_();
        assertTrue(other.m_21223_() < 20);
        assertTrue(other.m_21225_().is(DamageSources.HOLY));
        var boom = s.level.sounds.stream().filter(p -> p.sound() == SoundEvents.f_11913_).findFirst().get();
        assertEquals(1.95 / 2, boom.y(), 1e-6);
    }

    @Test
    void noExplosionBelowLevelThreeOrForNonUndead() {
        Zombie other = zombie(3);
        // Amplifier 1, or a clone even at amplifier 2, leaves the neighbour at 20 and plays no
        // sound.
        burning(zombie(2), 1).m_6074_();
        burning(s.spawn(ModEntities.CLONE_ENTITY.get(), 2, 0, 1), 2).m_6074_();
        assertEquals(20, other.m_21223_());
        assertTrue(s.level.sounds.isEmpty());
    }
}
