/*
 * Declares an Enchantment subclass that passes rarity, category and slots straight to the base
 * constructor and overrides m_6586_ with a fixed value.
 */
package net.jalrevex.rajswordmod.world.enchantment.custom;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class BackStabberEnchantment extends Enchantment {
    public BackStabberEnchantment(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot... pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }

    // Maximum enchantment level
    @Override
    public int m_6586_() {
        // Constant, so every instance reports 3 whatever rarity or category it was built with.
        return 3;
    }
}
