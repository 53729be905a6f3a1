/*
 * Registers the mod's six swords in a deferred item register. Five of them are built on the
 * netherite tier with damage and speed passed as method references into the common config, while
 * the shadow clone sword gets fixed numbers. Nothing is constructed until register attaches the
 * deferred register to an event bus, after which get on each handle returns the registered item.
 */
package net.jalrevex.rajswordmod.world.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.item.custom.AntiArmorSwordItem;
import net.jalrevex.rajswordmod.world.item.custom.BloodGorgerSwordItem;
import net.jalrevex.rajswordmod.world.item.custom.GaiaBladeItem;
import net.jalrevex.rajswordmod.world.item.custom.KnockbackSwordItem;
import net.jalrevex.rajswordmod.world.item.custom.SentinelSwordItem;
import net.jalrevex.rajswordmod.world.item.custom.ShadowCloneSwordItem;

public class ModItems {
    /**
     * Ids made here are rajswordmod:<name>, and lookups, assets and data files use those names,
     * not the field names.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "rajswordmod");

    /**
     * The suppliers read the config each time the swords build their attribute modifiers.
     */
    public static final RegistryObject<Item> ANTI_ARMOR_SWORD = ITEMS.register("anti_armour_sword",
            () -> new AntiArmorSwordItem(Tiers.NETHERITE, ModCommonConfigs.ANTI_ARMOR_SWORD_DAMAGE::get,
                    ModCommonConfigs.ANTI_ARMOR_SWORD_SPEED::get, new Item.Properties()));

    /**
     * Ids and field names do not always agree: ANTI_ARMOR_SWORD is registered as
     * anti_armour_sword, and GAIA_SWORD builds a GaiaBladeItem, so search by id string when
     * tracing an item.
     */
    public static final RegistryObject<Item> BLOOD_SWORD = ITEMS.register("blood_sword",
            () -> new BloodGorgerSwordItem(Tiers.NETHERITE, ModCommonConfigs.BLOOD_GORGER_SWORD_DAMAGE::get,
                    ModCommonConfigs.BLOOD_GORGER_SWORD_SPEED::get, new Item.Properties()));

    public static final RegistryObject<Item> GAIA_SWORD = ITEMS.register("gaia_sword",
            () -> new GaiaBladeItem(Tiers.NETHERITE, ModCommonConfigs.GAIA_BLADE_SWORD_DAMAGE::get,
                    ModCommonConfigs.GAIA_BLADE_SWORD_SPEED::get, new Item.Properties()));

    public static final RegistryObject<Item> KNOCKBACK_SWORD = ITEMS.register("knockback_sword",
            () -> new KnockbackSwordItem(Tiers.NETHERITE, ModCommonConfigs.KNOCKBACK_SWORD_DAMAGE::get,
                    ModCommonConfigs.KNOCKBACK_SWORD_SPEED::get, new Item.Properties()));

    public static final RegistryObject<Item> SENTINEL_SWORD = ITEMS.register("sentinel_sword",
            () -> new SentinelSwordItem(Tiers.NETHERITE, ModCommonConfigs.SENTINEL_SWORD_DAMAGE::get,
                    ModCommonConfigs.SENTINEL_SWORD_SPEED::get, new Item.Properties()));

    /**
     * This sword alone takes fixed numbers, 3 and -2.4F, instead of config suppliers, so editing
     * the config does not change it.
     */
    public static final RegistryObject<Item> SHADOW_CLONE_SWORD = ITEMS.register("shadow_clone_sword",
            () -> new ShadowCloneSwordItem(Tiers.NETHERITE, 3, -2.4F, new Item.Properties()));

    /**
     * Call once with the mod's event bus; the handles above hold no value before that.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
