/*
 * Enchantment that passes its constructor arguments to the superclass and overrides two
 * level-based methods. The reach it grants, 0.15 per level, is applied in ModEnchantmentEffects.
 */
package net.jalrevex.rajswordmod.world.enchantment.custom;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class ReachEnchantment extends Enchantment {
    public ReachEnchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot... applicableSlots) {
        super(rarity, category, applicableSlots);
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    /**
     * Returns 10 for level 1 and 10 more for each level after, so level 3 gives 10 + 2 × 10 = 30.
     */
    @Override
    public int m_6183_(int level) {
        return 10 + (level - 1) * 10;
    }
}
