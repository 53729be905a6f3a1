// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = List.copyOf(cubes);
        this.children = new LinkedHashMap<>(children);
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void loadPose(PartPose pose) {
        x = pose.x; y = pose.y; z = pose.z;
        xRot = pose.xRot; yRot = pose.yRot; zRot = pose.zRot;
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (!visible) return;
        poseStack.m_85836_();
        poseStack.m_252880_(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0 || yRot != 0 || zRot != 0) poseStack.m_252781_(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        PoseStack.Pose pose = poseStack.m_85850_();
        for (Cube cube : cubes) cube.emit(pose.m_252922_(), pose.normal(), consumer, packedLight, packedOverlay, red, green, blue, alpha);
        for (ModelPart child : children.values()) child.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    /**
     * A box: corners in pixels (grown by its deformation) and six faces, textured with the usual box
     * unwrap of the region at (u, v): top and bottom in the first row, the four sides below them.
     */
    public static final class Cube {
        private final float[] min, max;
        /** Per face: normal axis (0..2), sign, then the uv rect (u0, v0, u1, v1) in 0..1. */
        private final float[][] faces;

        public Cube(int u, int v, float x, float y, float z, float w, float h, float d, float growX, float growY, float growZ, int texWidth, int texHeight) {
            min = new float[] {x - growX, y - growY, z - growZ};
            max = new float[] {x + w + growX, y + h + growY, z + d + growZ};
            faces = new float[][] {
                    {1, -1, u + d, v, u + d + w, v + d},              // top (model y points down)
                    {1, 1, u + d + w, v, u + d + w + w, v + d},       // bottom
                    {0, 1, u, v + d, u + d, v + d + h},               // +x side
                    {2, -1, u + d, v + d, u + d + w, v + d + h},      // front
                    {0, -1, u + d + w, v + d, u + d + w + d, v + d + h}, // -x side
                    {2, 1, u + d + w + d, v + d, u + d + w + d + w, v + d + h}}; // back
            for (float[] f : faces) {
                f[2] /= texWidth; f[4] /= texWidth; f[3] /= texHeight; f[5] /= texHeight;
            }
        }

        void emit(Matrix4f pose, Matrix3f normal, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
            for (float[] face : faces) {
                int axis = (int) face[0];
                boolean positive = face[1] > 0;
                // In-plane axes in cyclic order: going round b then c turns about +axis.
                int bAxis = (axis + 1) % 3, cAxis = (axis + 2) % 3;
                // u runs along x (z on the x faces), v along y (z on the y faces).
                int uAxis = axis == 0 ? 2 : 0, vAxis = axis == 1 ? 2 : 1;
                float[] n = new float[3];
                n[axis] = positive ? 1 : -1;
                for (int k = 0; k < 4; k++) {
                    int corner = positive ? k : 3 - k;
                    float[] p = new float[3];
                    p[axis] = positive ? max[axis] : min[axis];
                    p[bAxis] = corner == 1 || corner == 2 ? max[bAxis] : min[bAxis];
                    p[cAxis] = corner >= 2 ? max[cAxis] : min[cAxis];
                    float tu = p[uAxis] == min[uAxis] ? face[2] : face[4];
                    float tv = p[vAxis] == min[vAxis] ? face[3] : face[5];
                    consumer.m_252986_(pose, p[0] / 16.0F, p[1] / 16.0F, p[2] / 16.0F).m_85950_(r, g, b, a).m_7421_(tu, tv)
                            .overlayCoords(overlay).m_85969_(light).normal(normal, n[0], n[1], n[2]).m_5752_();
                }
            }
        }
    }
}
