/*
 * Registers three mob effects in a deferred register under rajswordmod: two harmful and one
 * beneficial, each built with its category and a colour. The handles hold no value until register
 * attaches the deferred register to the mod's event bus.
 */
package net.jalrevex.rajswordmod.world.mobeffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.jalrevex.rajswordmod.world.mobeffects.custom.BloodSwordEffect;
import net.jalrevex.rajswordmod.world.mobeffects.custom.BonusArmorEffect;
import net.jalrevex.rajswordmod.world.mobeffects.custom.HolyFireEffect;

public class ModMobEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "rajswordmod");

    /**
     * The id is anti_armor_effect while the class is BonusArmorEffect; data files and lookups use
     * the id.
     */
    public static final RegistryObject<MobEffect> ANTI_ARMOR = MOB_EFFECTS.register("anti_armor_effect",
            () -> new BonusArmorEffect(MobEffectCategory.HARMFUL, 0x6B6B6B));

    public static final RegistryObject<MobEffect> HOLY_FIRE = MOB_EFFECTS.register("holy_fire",
            () -> new HolyFireEffect(MobEffectCategory.HARMFUL, 0xFFD966));

    public static final RegistryObject<MobEffect> BLOOD_SWORD = MOB_EFFECTS.register("blood_sword",
            () -> new BloodSwordEffect(MobEffectCategory.BENEFICIAL, 0x8B0000));

    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
