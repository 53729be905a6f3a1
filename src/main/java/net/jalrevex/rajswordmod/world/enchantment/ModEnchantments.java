/*
 * Registers three enchantments in the "rajswordmod" namespace through a deferred register. Each is
 * built by its supplier only when registration fires. The RegistryObject fields are read
 * elsewhere, such as by ModEnchantmentEffects, and hold a value only after register has attached
 * the deferred register to a bus and registration has run.
 */
package net.jalrevex.rajswordmod.world.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.jalrevex.rajswordmod.world.enchantment.custom.ArmouredEnchantment;
import net.jalrevex.rajswordmod.world.enchantment.custom.BackStabberEnchantment;
import net.jalrevex.rajswordmod.world.enchantment.custom.ReachEnchantment;

public class ModEnchantments {
    /**
     * The namespace here prefixes every id below, giving ids such as rajswordmod:reach.
     */
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "rajswordmod");

    /**
     * All three are RARE weapon enchantments for the main-hand slot only. "armoured", "reach" and
     * "back_stabber" become the registry ids, so renaming them changes the ids stored on items.
     */
    public static final RegistryObject<Enchantment> ARMOURED = ENCHANTMENTS.register("armoured",
            () -> new ArmouredEnchantment(Enchantment.Rarity.RARE,
                    EnchantmentCategory.WEAPON, EquipmentSlot.MAINHAND));

    /**
     * The level of this enchantment on the main-hand item is read each player tick to set the
     * reach bonus.
     */
    public static final RegistryObject<Enchantment> REACH = ENCHANTMENTS.register("reach",
            () -> new ReachEnchantment(Enchantment.Rarity.RARE,
                    EnchantmentCategory.WEAPON, EquipmentSlot.MAINHAND));

    public static final RegistryObject<Enchantment> BACK_STABBER = ENCHANTMENTS.register("back_stabber",
            () -> new BackStabberEnchantment(Enchantment.Rarity.RARE,
                    EnchantmentCategory.WEAPON, EquipmentSlot.MAINHAND));

    /**
     * Must be called with the mod event bus during mod setup, before anything reads the
     * RegistryObject fields.
     */
    public static void register(IEventBus eventBus) {
        ENCHANTMENTS.register(eventBus);
    }
}
