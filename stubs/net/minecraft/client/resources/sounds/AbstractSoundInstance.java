// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final SoundEvent sound;
    protected final SoundSource source;
    protected float f_119573_ = 1.0F, f_119574_ = 1.0F;
    protected double f_119575_, f_119576_, f_119577_;
    protected boolean f_119578_;
    protected int f_119579_;
    protected boolean f_119582_;

    /** The random source would vary a sound; these stand-in sounds keep the values they are given. */
    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.sound = sound;
        this.source = source;
    }

    public SoundSource getSource() { return source; }

    public float getPitch() { return f_119574_; }

    public double getX() { return f_119575_; }

    public double getY() { return f_119576_; }

    public double getZ() { return f_119577_; }
}
