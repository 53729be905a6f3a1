// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Host side: instead of drawing, keeps every vertex written, per render type, for tests to read. */
public class RecordingBufferSource implements MultiBufferSource {
    private final Map<RenderType, Recorder> buffers = new LinkedHashMap<>();

    @Override
    public Recorder m_6299_(RenderType renderType) {
        return buffers.computeIfAbsent(renderType, type -> new Recorder());
    }

    public Set<RenderType> renderTypes() { return Collections.unmodifiableSet(buffers.keySet()); }

    /** The vertices written for this render type (empty when it was never asked for). */
    public List<Vertex> vertices(RenderType renderType) {
        Recorder recorder = buffers.get(renderType);
        return recorder == null ? List.of() : recorder.vertices();
    }

    public record Vertex(float x, float y, float z, float r, float g, float b, float a, float u, float v, int overlay, int light, float nx, float ny, float nz) {}

    /** A vertex consumer that keeps what it is given; usable on its own (e.g. for particles). */
    public static class Recorder implements VertexConsumer {
        private final List<Vertex> vertices = new ArrayList<>();
        private boolean open;
        private float x, y, z, r, g, b, a, u, v, nx, ny, nz;
        private int overlay, light;

        public List<Vertex> vertices() { return Collections.unmodifiableList(vertices); }

        private void requireOpen() {
            if (!open) throw new IllegalStateException("no vertex started");
        }

        @Override
        public Recorder m_5483_(double x, double y, double z) {
            if (open) throw new IllegalStateException("previous vertex not ended");
            open = true;
            this.x = (float) x; this.y = (float) y; this.z = (float) z;
            r = g = b = a = 1.0F;
            u = v = nx = ny = nz = 0.0F;
            overlay = light = 0;
            return this;
        }

        @Override
        public Recorder m_85950_(float r, float g, float b, float a) {
            requireOpen();
            this.r = r; this.g = g; this.b = b; this.a = a;
            return this;
        }

        @Override
        public Recorder m_7421_(float u, float v) {
            requireOpen();
            this.u = u; this.v = v;
            return this;
        }

        @Override
        public Recorder overlayCoords(int packedOverlay) {
            requireOpen();
            overlay = packedOverlay;
            return this;
        }

        @Override
        public Recorder m_85969_(int packedLight) {
            requireOpen();
            light = packedLight;
            return this;
        }

        @Override
        public Recorder normal(float x, float y, float z) {
            requireOpen();
            nx = x; ny = y; nz = z;
            return this;
        }

        @Override
        public void m_5752_() {
            requireOpen();
            vertices.add(new Vertex(x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz));
            open = false;
        }
    }
}
