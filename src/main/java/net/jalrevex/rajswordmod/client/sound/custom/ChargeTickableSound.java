/*
 * Charge-knockback sound for a player, with both volume fields taken from the argument and the
 * three position fields fixed at 0.0. Unlike the anti-armour sound, its tick never moves it or
 * changes its volume; it only calls m_119609_ once m_213877_ is true or m_6117_ is false.
 */
package net.jalrevex.rajswordmod.client.sound.custom;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.jalrevex.rajswordmod.client.sound.ModSounds;

public class ChargeTickableSound extends AbstractTickableSoundInstance {

    private final Player player;

    public ChargeTickableSound(float volume, Player player) {
        super(ModSounds.CHARGE_KNOCKBACK.get(), SoundSource.PLAYERS, SoundInstance.m_235150_());
        this.player = player;
        this.f_119573_ = volume;
        this.f_119574_ = volume;
        this.f_119578_ = false;
        this.f_119579_ = 0;
        this.f_119582_ = true;
        this.f_119575_ = 0.0;
        this.f_119576_ = 0.0;
        this.f_119577_ = 0.0;
    }

    @Override
    public void m_7788_() {
        if (this.player.m_213877_() || !this.player.m_6117_()) this.m_119609_();
    }
}
