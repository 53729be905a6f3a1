// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** The vanilla sounds the mod plays. */
public class SoundEvents {
    public static final SoundEvent f_11668_ = of("block.anvil.land");
    public static final SoundEvent f_11937_ = of("block.fire.extinguish");
    public static final SoundEvent f_11911_ = of("entity.generic.drink");
    public static final SoundEvent f_11913_ = of("entity.generic.explode");
    public static final SoundEvent f_12313_ = of("entity.player.attack.crit");
    public static final SoundEvent f_12346_ = of("item.shield.block");

    private static SoundEvent of(String name) {
        return SoundEvent.m_262824_(new ResourceLocation(name));
    }
}
