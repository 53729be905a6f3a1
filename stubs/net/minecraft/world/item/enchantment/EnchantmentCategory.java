// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.item.enchantment;

public enum EnchantmentCategory {
    ARMOR, WEAPON, DIGGER, BREAKABLE
}
