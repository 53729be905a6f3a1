// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_85836_() {
        Pose top = stack.getLast();
        stack.addLast(new Pose(new Matrix4f(top.m_252922_()), new Matrix3f(top.normal())));
    }

    public void m_85849_() {
        // This stub throws when only the base pose is left; Minecraft's PoseStack just removes the
        // last pose without checking.
        if (stack.size() == 1) throw new IllegalStateException("pop without a matching push");
        stack.removeLast();
    }

    public Pose m_85850_() { return stack.getLast(); }

    public void m_252880_(float x, float y, float z) {
        stack.getLast().m_252922_().translate(x, y, z);
    }

    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    public void m_85841_(float x, float y, float z) {
        Pose top = stack.getLast();
        top.m_252922_().scale(x, y, z);
        // Normals take the inverse scale; their length is restored when they are written.
        if (x != 0 && y != 0 && z != 0) top.normal().scale(1 / x, 1 / y, 1 / z);
    }

    public void m_252781_(Quaternionf rotation) {
        Pose top = stack.getLast();
        top.m_252922_().rotate(rotation);
        top.normal().rotate(rotation);
    }

    public record Pose(Matrix4f m_252922_, Matrix3f normal) {
    }
}
