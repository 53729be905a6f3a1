// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Keeps a mob afloat in water; there is no water here, so it never starts. */
public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() { return mob.m_20072_(); }

    @Override
    public void m_8037_() {
        mob.m_5997_(0.0, 0.04, 0.0);
    }
}
