// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.effect;

/** The vanilla effects the mod gives. */
public class MobEffects {
    public static final MobEffect f_19609_ = new MobEffect(MobEffectCategory.BENEFICIAL, 8356754) {
        @Override
        public String m_19481_() { return "effect.minecraft.invisibility"; }
    };
}
