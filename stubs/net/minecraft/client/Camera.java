// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private float yaw, pitch;

    public Vec3 m_90583_() { return position; }

    public void setPosition(Vec3 position) { this.position = position; }

    public void setRotation(float yaw, float pitch) { this.yaw = yaw; this.pitch = pitch; }

    /** Turns +Z onto the look direction (yaw 0 looks along +Z, positive pitch looks down). */
    public Quaternionf rotation() {
        return new Quaternionf().rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0.0F);
    }
}
