/*
 * Deals repeated damage scaled to the entity's m_21233_ value, and sends clients one particle
 * position per hit. When an entity of type MobType.f_21641_ dies while it still holds this effect
 * at amplifier 2 or more, a HolyExplosion is triggered at the entity. m_6742_ reads three config
 * values for the damage and picks a random point inside the bounding box, lifted to at least
 * mid-height. doHolyExplosion is static and reaches the Forge bus through the class annotation. It
 * reads the effect instance that is still on the dying entity.
 */
package net.jalrevex.rajswordmod.world.mobeffects.custom;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.jalrevex.rajswordmod.network.ModMessages;
import net.jalrevex.rajswordmod.network.packet.HolyFireParticleS2CPacket;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.explosion.HolyExplosion;
import net.jalrevex.rajswordmod.world.mobeffects.ModMobEffects;

@Mod.EventBusSubscriber(modid = "rajswordmod")
public class HolyFireEffect extends MobEffect {


    public HolyFireEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    @Override
    public void m_6742_(LivingEntity pLivingEntity, int pAmplifier) {

        // Damage is a configured percentage of max health, clamped to the configured bounds
        float damage = (pLivingEntity.m_21233_() / 100) * ModCommonConfigs.HOLY_FIRE_DAMAGE.get();


        // Max health 20 with a setting of 25 gives 20/100*25 = 5 before clamping.
        if (damage < ModCommonConfigs.MIN_HOLY_FIRE_DAMAGE.get()) {
            // The minimum is applied before the maximum. So if the configured minimum is above the
            // maximum, the maximum wins. For example, a minimum of 8 and a maximum of 6 give 6.
            damage = ModCommonConfigs.MIN_HOLY_FIRE_DAMAGE.get();
        }

        if (damage > ModCommonConfigs.MAX_HOLY_FIRE_DAMAGE.get()) {
            damage = ModCommonConfigs.MAX_HOLY_FIRE_DAMAGE.get();
        }


        // The clamped amount is applied through a damage source taken from the entity's own level.
        pLivingEntity.m_6469_(pLivingEntity.m_9236_().m_269111_().m_269425_(), damage);

        double minX = pLivingEntity.m_20191_().f_82288_;
        double minY = pLivingEntity.m_20191_().f_82289_;
        double minZ = pLivingEntity.m_20191_().f_82290_;
        double maxX = pLivingEntity.m_20191_().f_82291_;
        double maxY = pLivingEntity.m_20191_().f_82292_;
        double maxZ = pLivingEntity.m_20191_().f_82293_;

        // Each axis uses its own random draw, so the point can fall anywhere inside the box.
        double x = minX + (maxX - minX) * pLivingEntity.m_217043_().m_188500_();
        double y = minY + (maxY - minY) * pLivingEntity.m_217043_().m_188500_();
        double z = minZ + (maxZ - minZ) * pLivingEntity.m_217043_().m_188500_();

// If y-coordinate is below the middle, set it to the middle
        if (y < pLivingEntity.m_20186_() + pLivingEntity.m_20206_() / 2.0f) {
            y = pLivingEntity.m_20186_() + pLivingEntity.m_20206_() / 2.0f;
        }

        // The server chooses the point, so every client that receives the packet shows the
        // particle in the same place.
        ModMessages.sendToClients(new HolyFireParticleS2CPacket(x, y, z));
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        // Twice as often as the 20-tick check in BonusArmorEffect: at remaining durations 100, 90,
        // 80 and so on.
        return pDuration % 10 == 0;
    }

    @SubscribeEvent
    public static void doHolyExplosion(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();

        // Any other mob type returns here, so only this type can explode.
        if (entity.m_6336_() != MobType.f_21641_) {
            return;
        }

        // This is null when the dying entity no longer holds the effect, and then nothing happens.
        MobEffectInstance effect = entity.m_21124_(ModMobEffects.HOLY_FIRE.get());
        if (effect != null) {

            int amplifier = effect.m_19564_();

            // Amplifiers count from zero, so 2 is the third level and the first that explodes.
            if (amplifier >= 2) {

                Level level = entity.m_9236_();
                float explosionPower = 3.0F;

                // Create the explosion
                HolyExplosion explosion = new HolyExplosion(level, null,
                        entity.m_20185_(),  // X-coordinate
                        entity.m_20186_() + entity.m_20206_() / 2,  // Y-coordinate at the middle of the entity
                        entity.m_20189_(),  // Z-coordinate
                        explosionPower,
                        true
                );

                // This must run before m_46075_ below, which the code uses as the finishing step.
                explosion.m_46061_();

                // Finish the explosion with particles
                explosion.m_46075_(true);
            }
        }
    }
}
