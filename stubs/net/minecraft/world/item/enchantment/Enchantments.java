// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/** The vanilla enchantments the mod names, registered under minecraft: ids. */
public class Enchantments {
    public static final Enchantment f_44977_ = register("sharpness", new Enchantment(Enchantment.Rarity.COMMON, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND}) {
        @Override
        public int m_6586_() { return 5; }

        /** One point of damage at level 1 and half a point per further level, against anything. */
        @Override
        public float m_7335_(int level, MobType type) { return level > 0 ? 1.0F + 0.5F * (level - 1) : 0.0F; }
    });
    public static final Enchantment f_44980_ = register("knockback", levels(2, Enchantment.Rarity.UNCOMMON));
    public static final Enchantment f_44982_ = register("looting", levels(3, Enchantment.Rarity.RARE));
    public static final Enchantment f_44983_ = register("sweeping", levels(3, Enchantment.Rarity.RARE));

    private static Enchantment levels(int maxLevel, Enchantment.Rarity rarity) {
        return new Enchantment(rarity, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND}) {
            @Override
            public int m_6586_() { return maxLevel; }
        };
    }

    private static Enchantment register(String name, Enchantment enchantment) {
        ((ForgeRegistry<Enchantment>) ForgeRegistries.ENCHANTMENTS).register(new ResourceLocation(name), enchantment);
        return enchantment;
    }
}
