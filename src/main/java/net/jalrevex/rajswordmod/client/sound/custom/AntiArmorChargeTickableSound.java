/*
 * Plays a charge sound for a player holding ANTI_ARMOR_SWORD. Each tick, m_7788_ runs three player
 * checks. While they hold, it copies the player's m_20185_, m_20186_ and m_20189_ values into the
 * sound's fields and raises the volume field; once any check fails, it calls m_119609_. m_7801_
 * returns true when super's check or either of two of those player checks says so.
 */
package net.jalrevex.rajswordmod.client.sound.custom;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.jalrevex.rajswordmod.client.sound.ModSounds;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.item.ModItems;

public class AntiArmorChargeTickableSound extends AbstractTickableSoundInstance {

    private final Player player;
    /**
     * Counts the ticks on which all checks passed, starting from zero. It only rises, and is
     * compared against half the configured charge duration.
     */
    private int timer;

    public AntiArmorChargeTickableSound(float volume, Player player) {
        super(ModSounds.ANTI_ARMOUR_CHARGE.get(), SoundSource.PLAYERS, SoundInstance.m_235150_());
        this.player = player;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = volume;
        this.f_119574_ = volume;
        this.timer = 0;
    }

    @Override
    public void m_7788_() {
        if (this.player.m_6084_() && this.player.m_21205_().m_150930_(ModItems.ANTI_ARMOR_SWORD.get()) && this.player.m_6117_()) {
            this.f_119575_ = (float) this.player.m_20185_();
            this.f_119576_ = (float) this.player.m_20186_();
            this.f_119577_ = (float) this.player.m_20189_();
            this.f_119573_ = (float) (this.f_119573_ + 0.003);
            // Volume grows by 0.003 per passing tick and the boost fires only on equality, so
            // once. For example, with a duration of 40 and a start volume of 1.0, tick 20 gives
            // 1.06 + 0.2 = 1.26.
            timer++;
            // halfway through the charge the sound gets a noticeable boost
            if (timer == ModCommonConfigs.ANTI_ARMOR_CHARGE_DURATION.get() / 2) this.f_119573_ = (float) (this.f_119573_ + 0.2);
        } else {
            this.m_119609_();
        }
    }

    @Override
    public boolean m_7801_() {
        // The held-item check is not repeated here, so switching items is caught only by m_7788_.
        return super.m_7801_() || !this.player.m_6084_() || !this.player.m_6117_();
    }
}
