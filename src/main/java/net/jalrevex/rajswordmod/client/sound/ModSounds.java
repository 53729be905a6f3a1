/*
 * Registers five sound events in the mod's namespace through a deferred register, which the
 * register method attaches to the mod bus. Each event is built from the same name it is registered
 * under, so its id and its registry name stay the same string.
 */
package net.jalrevex.rajswordmod.client.sound;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.jalrevex.rajswordmod.SwordMod;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "rajswordmod");

    public static final RegistryObject<SoundEvent> ANTI_ARMOUR_CHARGE = registerSoundEvent("anti_armour_charge");
    public static final RegistryObject<SoundEvent> CHARGE_KNOCKBACK = registerSoundEvent("charge_knockback");
    public static final RegistryObject<SoundEvent> GAIA_HIT = registerSoundEvent("gaia_hit");
    public static final RegistryObject<SoundEvent> GAIA_SWING = registerSoundEvent("gaia_swing");
    public static final RegistryObject<SoundEvent> BLOCK_DAMAGE = registerSoundEvent("block_damage");

    /**
     * For example, "gaia_hit" is registered as rajswordmod:gaia_hit, and the event itself is built
     * from SwordMod.loc of that same name.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(SwordMod.loc(name)));
    }

    /**
     * Called once, from SwordMod's constructor, before Forge fires registry events.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
