// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.client;

import org.joml.Quaternionf;

import net.minecraft.world.phys.Vec3;

/** The host's view: at the origin, looking along +Z. */
public class Camera {
    public Vec3 m_90583_() { return Vec3.f_82478_; }

    public Quaternionf rotation() { return new Quaternionf(); }
}
