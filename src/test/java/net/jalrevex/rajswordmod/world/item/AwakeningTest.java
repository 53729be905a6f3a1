/*
 * Tests awakening a sword. Pressing the awaken key on the client leads the server to mark the held
 * sword upgraded and start its timer, which changes the item's name, its m_142158_ value, its
 * damageability, its attack damage and its tooltip. Other tests cover the conditions that refuse
 * awakening, the reset of each sword when its timer runs out, and the share tag that copies
 * upgrade state to a client stack. The last test covers how a running timer is stored in the
 * stack's tag while the player is logged out. Upgrade state is handled by both UpgradeSwordItem
 * and BloodGorgerSwordItem, so the helpers check or set it through both.
 */
package net.jalrevex.rajswordmod.world.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.standin.Session;
import net.minecraftforge.standin.StandInHost;
import net.jalrevex.rajswordmod.client.KeyBinding;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.enchantment.ModEnchantments;
import net.jalrevex.rajswordmod.world.item.custom.BloodGorgerSwordItem;
import net.jalrevex.rajswordmod.world.item.custom.KnockbackSwordItem;
import net.jalrevex.rajswordmod.world.item.util.ModCapabilities;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.UpgradeSwordItem;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.UpgradeSwordTimer;

import org.junit.jupiter.api.Test;

class AwakeningTest {
    private static Session session() {
        return StandInHost.load("net.jalrevex.rajswordmod", Dist.CLIENT).newSession();
    }

    /**
     * Holds a Knockback sword with Enchantments.f_44980_ at level 1 and exactly the configured
     * upgrade amount, which is the smallest count the next test shows is accepted.
     */
    private static ItemStack readyKnockbackSword(Session session) {
        ItemStack sword = session.hold(ModItems.KNOCKBACK_SWORD.get());
        sword.m_41663_(Enchantments.f_44980_, 1);
        KnockbackSwordItem.setUpgradeData(sword, ModCommonConfigs.KNOCKBACK_SWORD_UPGRADE_AMOUNT.get());
        return sword;
    }

    private static boolean awakened(ItemStack stack) {
        // A stack counts as awakened if either class reports it as upgraded.
        return UpgradeSwordItem.isUpgraded(stack) || BloodGorgerSwordItem.isUpgraded(stack);
    }

    @Test
    void awakenKeyAwakensTheHeldSwordOnTheServerAndShowsItOnTheClient() {
        Session session = session();
        ItemStack sword = readyKnockbackSword(session);
        // A single tick is enough for the press to reach the server and for its results to show:
        // the upgraded flag, the full timer, sent particles, a sound and a client emitter on the
        // local player.
        KeyBinding.AWAKEN_KEY.press();
        session.tick();

        int time = ModCommonConfigs.KNOCKBACK_SWORD_UPGRADE_TIME.get();
        assertTrue(KnockbackSwordItem.isUpgraded(sword));
        assertEquals(time, UpgradeSwordTimer.getUpgradeTimer(sword));
        assertTrue(session.level.sentParticles.stream().anyMatch(p -> p.options() == ParticleTypes.f_123813_));
        assertTrue(session.level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_11913_));
        assertTrue(session.client.f_91061_.getEmitters().stream()
                .anyMatch(e -> e.entity == session.localPlayer && e.options == ParticleTypes.f_123767_));

        Item item = sword.m_41720_();
        assertEquals("item.rajswordmod.knockback_sword_awakened", item.m_7626_(sword).getKey());
        // Right after awakening m_142158_ gives 13, and after half the time has run it gives 7.
        assertEquals(13, item.m_142158_(sword));
        // While awakened, the sword is not damageable.
        assertFalse(item.isDamageable(sword));
        // Sums the amounts of all main-hand Attributes.f_22281_ modifiers; the total must equal
        // the base damage plus the awakened bonus.
        double damage = item.getAttributeModifiers(EquipmentSlot.MAINHAND, sword).get(Attributes.f_22281_).stream().mapToDouble(AttributeModifier::m_22218_).sum();
        assertEquals(ModCommonConfigs.KNOCKBACK_SWORD_DAMAGE.get() + ModCommonConfigs.KNOCKBACK_SWORD_UPGRADE_BONUS_DAMAGE.get(), damage);
        List<Component> tooltip = new ArrayList<>();
        // With shift held, the tooltip is exactly the lore line followed by the awakened line;
        // shift is released right away because the flag is static.
        Screen.setShiftDown(true);
        item.m_7373_(sword, session.level, tooltip, TooltipFlag.NORMAL);
        Screen.setShiftDown(false);
        assertEquals(List.of("rajswordmod.hovertext.knockback_sword_awakened_lore", "rajswordmod.hovertext.knockback_sword_awakened"),
                tooltip.stream().map(Component::getKey).toList());

        session.tick(time / 2);
        assertEquals(7, item.m_142158_(sword));
    }

    @Test
    void awakeningIsRefusedWithoutEnchantmentBelowTheAmountOrForAnotherItem() {
        Session session = session();
        // First refusal: the amount is met but the sword has no enchantment.
        ItemStack bare = session.hold(ModItems.KNOCKBACK_SWORD.get());
        KnockbackSwordItem.setUpgradeData(bare, ModCommonConfigs.KNOCKBACK_SWORD_UPGRADE_AMOUNT.get());
        KeyBinding.AWAKEN_KEY.press();
        session.tick();
        assertFalse(KnockbackSwordItem.isUpgraded(bare));

        ItemStack short1 = readyKnockbackSword(session);
        // Second refusal: the sword is enchanted but one short of the amount.
        KnockbackSwordItem.setUpgradeData(short1, ModCommonConfigs.KNOCKBACK_SWORD_UPGRADE_AMOUNT.get() - 1);
        KeyBinding.AWAKEN_KEY.press();
        session.tick();
        assertFalse(KnockbackSwordItem.isUpgraded(short1));

        session.hold(Items.STICK);
        KeyBinding.AWAKEN_KEY.press();
        session.tick();
        // The sent particle list is checked for the whole session, so an empty list shows that
        // none of the three refused presses sent particles.
        assertTrue(session.level.sentParticles.isEmpty());
    }

    @Test
    void everySwordReturnsToItsPlainStateWhenItsTimeRunsOut() {
        Session session = session();
        session.player.setCreative(true);
        // Each sword is paired with the enchantment applied before its upgrade attempt; Map.of
        // gives no fixed iteration order, so each pass must stand on its own.
        Map<Item, Enchantment> swords = Map.of(ModItems.ANTI_ARMOR_SWORD.get(), Enchantments.f_44977_, ModItems.BLOOD_SWORD.get(), Enchantments.f_44982_,
                ModItems.GAIA_SWORD.get(), ModEnchantments.REACH.get(), ModItems.KNOCKBACK_SWORD.get(), Enchantments.f_44980_,
                ModItems.SENTINEL_SWORD.get(), ModEnchantments.ARMOURED.get(), ModItems.SHADOW_CLONE_SWORD.get(), Enchantments.f_44983_);
        swords.forEach((item, enchantment) -> {
            ItemStack sword = session.hold(item);
            sword.m_41663_(enchantment, 1);
            // A count of 3 is set through both classes while the player is in creative mode, and
            // the check that follows shows the attempt awakens each sword.
            UpgradeSwordItem.setUpgradeData(sword, 3);
            BloodGorgerSwordItem.setUpgradeData(sword, 3);
            ((UpgradeSwordItem) item).tryUpgradeLogic(sword, session.player);
            assertTrue(awakened(sword), item.toString());
            // Swords that have the blood data capability get 4 stored damage under a random UUID,
            // which the reset must clear.
            sword.getCapability(ModCapabilities.BLOOD_DATA_CAPABILITY).ifPresent(c -> c.addStoredDamage(UUID.randomUUID(), 4));

            // With the timer at 2, the sword is still awakened after one tick and plain after the
            // second, with the timer at 0.
            UpgradeSwordTimer.setUpgradeTimer(sword, 2);
            session.tick();
            assertTrue(awakened(sword), item.toString());
            session.tick();
            assertFalse(awakened(sword), item.toString());
            assertEquals(0, UpgradeSwordTimer.getUpgradeTimer(sword));
            // The Shadow Clone sword keeps the base reset, which leaves its progress alone.
            int progressLeft = item == ModItems.SHADOW_CLONE_SWORD.get() ? 3 : 0;
            // The count is summed over both classes so the check holds whichever one the item
            // reads.
            assertEquals(progressLeft, UpgradeSwordItem.getUpgradeData(sword) + BloodGorgerSwordItem.getUpgradeData(sword), item.toString());
            sword.getCapability(ModCapabilities.BLOOD_DATA_CAPABILITY).ifPresent(c -> assertTrue(c.getStoredDamageMap().isEmpty()));
        });
    }

    @Test
    void shareTagCarriesTheUpgradeStateToTheClientsStack() {
        Session session = session();
        ItemStack sword = readyKnockbackSword(session);
        KnockbackSwordItem.setUpgraded(sword, true);
        UpgradeSwordTimer.setUpgradeTimer(sword, 123);
        Item item = sword.m_41720_();

        // The tag is taken while the timer is 123, and setting the source to 5 afterwards does not
        // change it, so the received stack gets 123 along with the upgraded flag and the upgrade
        // amount.
        CompoundTag shared = item.getShareTag(sword);
        UpgradeSwordTimer.setUpgradeTimer(sword, 5);
        ItemStack received = new ItemStack(item);
        item.readShareTag(received, shared);
        assertTrue(KnockbackSwordItem.isUpgraded(received));
        assertEquals(ModCommonConfigs.KNOCKBACK_SWORD_UPGRADE_AMOUNT.get(), KnockbackSwordItem.getUpgradeData(received));
        assertEquals(123, UpgradeSwordTimer.getUpgradeTimer(received));
    }

    @Test
    void runningTimerIsKeptInTheStackOverLogoutAndRestoredOnLogin() {
        Session session = session();
        ItemStack sword = readyKnockbackSword(session);
        KnockbackSwordItem.setUpgraded(sword, true);
        UpgradeSwordTimer.setUpgradeTimer(sword, 300);

        // Removing the player from the server's m_6846_ list moves the timer into the stack's
        // UpgradeTimerValue entry, read here through m_41784_, and the timer itself then reads 0.
        session.server.m_6846_().remove(session.player);
        assertEquals(300, sword.m_41784_().m_128451_("UpgradeTimerValue"));
        assertEquals(0, UpgradeSwordTimer.getUpgradeTimer(sword));

        // Placing the player again puts 300 back on the timer and removes the entry.
        session.server.m_6846_().placeNewPlayer(session.player);
        assertEquals(300, UpgradeSwordTimer.getUpgradeTimer(sword));
        assertFalse(sword.m_41784_().m_128441_("UpgradeTimerValue"));
    }
}
