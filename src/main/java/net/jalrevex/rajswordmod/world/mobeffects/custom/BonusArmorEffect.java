/*
 * A harmful effect that puts a multiplicative reduction on two attributes of the entity it
 * affects, and removes both reductions again in m_6386_. m_6742_ and m_6386_ share the two fixed
 * UUIDs, so they add and remove the same modifiers. The reduction grows with the amplifier and
 * with the configured reduction. m_6584_ returns true only when the remaining duration is a
 * multiple of 20.
 */
package net.jalrevex.rajswordmod.world.mobeffects.custom;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;

import org.jetbrains.annotations.NotNull;

public class BonusArmorEffect extends MobEffect {


    /**
     * Fixed UUIDs let each pass remove the modifier it added earlier before adding a new one, so
     * repeated passes replace the modifier instead of stacking it.
     */
    private static final UUID ARMOR_REDUCTION_UUID = UUID.fromString("91AEAA56-376B-4498-935B-2F7F68070263");
    private static final UUID ARMOR_TOUGHNESS_REDUCTION_UUID = UUID.fromString("91AEAA56-376B-4498-935B-2F7F62807063");

    public BonusArmorEffect(MobEffectCategory pCategory, int pColor) {
        // The category is always HARMFUL; the pCategory argument is ignored.
        super(MobEffectCategory.HARMFUL,pColor);
    }

    @Override
    public void m_6742_(LivingEntity pLivingEntity, int pAmplifier) {


        // If the entity has no such attribute, this part is skipped.
        if (pLivingEntity.m_21051_(Attributes.f_22284_) != null) {
            pLivingEntity.m_21051_(Attributes.f_22284_).m_22120_(ARMOR_REDUCTION_UUID);
            // With a configured reduction of 0.1, amplifier 0 gives -0.1 and amplifier 2 gives
            // -0.3. Under MULTIPLY_TOTAL that leaves 90% or 70% of the total. At 0.1 and amplifier
            // 9 the factor reaches zero.
            double amount = (-ModCommonConfigs.ANTI_ARMOR_EFFECT_REDUCTION.get())*(pAmplifier+1);
            pLivingEntity.m_21051_(Attributes.f_22284_).m_22118_(new AttributeModifier(ARMOR_REDUCTION_UUID,"Armor Reduction",amount, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }


        if (pLivingEntity.m_21051_(Attributes.f_22285_) != null) {
            pLivingEntity.m_21051_(Attributes.f_22285_).m_22120_(ARMOR_TOUGHNESS_REDUCTION_UUID);
            double amount = (-ModCommonConfigs.ANTI_ARMOR_EFFECT_REDUCTION.get())*(pAmplifier+1);
            pLivingEntity.m_21051_(Attributes.f_22285_).m_22118_(new AttributeModifier(ARMOR_TOUGHNESS_REDUCTION_UUID,"Armor Toughness Reduction",amount, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }



        super.m_6742_(pLivingEntity, pAmplifier);
    }

    @Override
    public void m_6386_(LivingEntity pLivingEntity, AttributeMap pAttributeMap, int pAmplifier) {


        // Removes by the same UUIDs used in m_6742_, so no reduction stays on the entity. The null
        // checks match those in m_6742_.
        if (pLivingEntity.m_21051_(Attributes.f_22284_) != null) {
            pLivingEntity.m_21051_(Attributes.f_22284_).m_22120_(ARMOR_REDUCTION_UUID);
        }


        if (pLivingEntity.m_21051_(Attributes.f_22285_) != null) {
            pLivingEntity.m_21051_(Attributes.f_22285_).m_22120_(ARMOR_TOUGHNESS_REDUCTION_UUID);
        }


        super.m_6386_(pLivingEntity, pAttributeMap, pAmplifier);
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        // This is true at remaining durations such as 100, 80 and 60, so once every 20 ticks.
        return pDuration % 20  == 0;

    }

    @NotNull
    @Override
    public String m_19481_() {
        // A fixed translation key that does not depend on how the effect is registered.
        return  "effect.rajswordmod.anti_armor_effect";
    }
}
