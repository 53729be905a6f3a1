/*
 * Applies two enchantments through handlers registered automatically on the Forge event bus. One
 * adds armour whenever an item's attribute modifiers are gathered. The other adjusts the player's
 * entity reach at the end of each tick by removing and re-adding a modifier under a fixed UUID.
 * The two paths share no state.
 */
package net.jalrevex.rajswordmod.world.enchantment;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "rajswordmod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEnchantmentEffects {

    /**
     * A fixed id lets each tick find and remove the previous reach modifier instead of stacking
     * another one.
     */
    private static final UUID REACH_MODIFIER_UUID = UUID.fromString("73967812-326b-4e63-9f8d-4e2079f291e0");

   @SubscribeEvent
    public static void onAttributeModifiers(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();

        if (stack.m_41793_()) {
            int level = stack.getEnchantmentLevel(ModEnchantments.ARMOURED.get());
            if (level > 0 && event.getSlotType() == EquipmentSlot.MAINHAND) {
                UUID uuid = UUID.fromString("d51b8f90-7f6a-4c57-bbf2-4f5dbe8b5e9a");
                // For example, ARMOURED III gives 2.0 × 3 = +6 by ADDITION. The UUID is built from
                // one constant string, so every stack carries the same modifier id.
                AttributeModifier modifier = new AttributeModifier(uuid, "armor_boost_enchant", 2.0 * level, AttributeModifier.Operation.ADDITION);
                event.addModifier(Attributes.f_22284_, modifier);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Returns early unless in the END phase with m_5776_ false on the player's level, so the
        // work runs once per player tick.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;
        Player player = event.player;
        ItemStack mainHand = player.m_21205_();
        int level = EnchantmentHelper.m_44843_(ModEnchantments.REACH.get(), mainHand);

        AttributeInstance reachAttr = player.m_21051_(ForgeMod.ENTITY_REACH.get());
        if (reachAttr == null) return;

        // always clear the old modifier so it follows the currently held item
        reachAttr.m_22120_(REACH_MODIFIER_UUID);

        // Returning only after the removal means an unenchanted or swapped item leaves no reach
        // bonus behind.
        if (level <= 0) return;

        // For example, REACH III adds 3 × 0.15 = 0.45 to the reach attribute.
        AttributeModifier reachModifier = new AttributeModifier(
                REACH_MODIFIER_UUID,
                "Enchantment Reach",
                level * 0.15,
                AttributeModifier.Operation.ADDITION
        );
        reachAttr.m_22125_(reachModifier);
    }
}
