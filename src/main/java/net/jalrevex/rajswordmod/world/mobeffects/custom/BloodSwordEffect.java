/*
 * A MobEffect subtype that adds no behaviour of its own; its constructor passes the category and
 * colour unchanged to MobEffect.
 */
package net.jalrevex.rajswordmod.world.mobeffects.custom;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "rajswordmod",bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BloodSwordEffect extends MobEffect {


    public BloodSwordEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }
}
