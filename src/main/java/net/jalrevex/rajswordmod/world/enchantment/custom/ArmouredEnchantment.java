/*
 * Enchantment that passes rarity, category and slots straight to the superclass and returns 3 from
 * m_6586_. Its armour bonus of 2.0 per level is added in ModEnchantmentEffects.
 */
package net.jalrevex.rajswordmod.world.enchantment.custom;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class ArmouredEnchantment extends Enchantment {

    public ArmouredEnchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot... slots) {
        super(rarity, category, slots);
    }

    @Override
    public int m_6586_() {
        return 3;
    }
}
