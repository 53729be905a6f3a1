// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

/** Host side: keeps what is playing (and everything ever played) instead of making sound. */
public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();
    private final List<SoundInstance> active = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        played.add(sound);
        if (sound instanceof TickableSoundInstance tickable && tickable.m_7801_()) return;
        if (!active.contains(sound)) active.add(sound);
    }

    public void m_120399_(SoundInstance sound) {
        active.remove(sound);
    }

    /** One client tick: tickable sounds tick, and the stopped ones stop playing. */
    public void tick() {
        for (SoundInstance sound : new ArrayList<>(active)) {
            if (!(sound instanceof TickableSoundInstance tickable)) continue;
            if (!tickable.m_7801_()) tickable.m_7788_();
            if (tickable.m_7801_()) active.remove(sound);
        }
    }
}
