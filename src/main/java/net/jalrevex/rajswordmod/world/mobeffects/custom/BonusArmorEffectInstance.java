/*
 * Wraps MobEffectInstance so that m_19575_ and m_19572_ return false no matter what state the
 * instance holds. Construction and m_19558_ defer unchanged to the parent.
 */
package net.jalrevex.rajswordmod.world.mobeffects.custom;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public class BonusArmorEffectInstance extends MobEffectInstance {
    public BonusArmorEffectInstance(MobEffect pEffect, int pDuration, int pAmplifier) {
        super(pEffect, pDuration, pAmplifier);
    }

    @Override
    public boolean m_19558_(MobEffectInstance pEffectInstance) {
        return super.m_19558_(pEffectInstance);
    }

    @Override
    public boolean m_19575_() {
        return false;
    }

    @Override
    public boolean m_19572_() {
        return false;
    }
}
