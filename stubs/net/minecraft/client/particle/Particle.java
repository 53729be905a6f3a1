// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_, f_107210_, f_107211_;
    protected double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    protected boolean f_107219_ = true;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107227_ = 1.0F, f_107228_ = 1.0F, f_107229_ = 1.0F, f_107230_ = 1.0F;
    protected boolean removed;
    private AABB box = new AABB(0, 0, 0, 0, 0, 0);
    private float width = -1, height = -1;

    protected Particle(ClientLevel level, double x, double y, double z) {
        f_107208_ = level;
        m_107250_(0.2F, 0.2F);
        setPos(x, y, z);
        f_107209_ = x;
        f_107210_ = y;
        f_107211_ = z;
        // The game's lifetime is 4 / (0.1 + 0.9 × random), about 4 to 40 ticks; this one is 10 to
        // 39.
        f_107225_ = 10 + f_107223_.m_188503_(30);
    }

    /** The given speed, each part nudged by up to a tenth of a block per tick either way. */
    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        // The game adds up to 0.4 either way, then rescales the speed to a random length with a
        // 0.1 upward push.
        f_107215_ = xd + (f_107223_.m_188501_() * 2.0F - 1.0F) * 0.1F;
        f_107216_ = yd + (f_107223_.m_188501_() * 2.0F - 1.0F) * 0.1F;
        f_107217_ = zd + (f_107223_.m_188501_() * 2.0F - 1.0F) * 0.1F;
    }

    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        // No gravity or friction field: the game takes 0.04 × gravity from yd and multiplies by
        // friction, fixed at 0.98 here.
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        m_6257_(f_107215_, f_107216_, f_107217_);
        f_107215_ *= 0.98D;
        f_107216_ *= 0.98D;
        f_107217_ *= 0.98D;
    }

    /** Moves the box (nothing to collide with in the empty world) and the position with it. */
    public void m_6257_(double dx, double dy, double dz) {
        if (dx == 0 && dy == 0 && dz == 0) return;
        m_107259_(m_107277_().m_82386_(dx, dy, dz));
        m_107275_();
    }

    public AABB m_107277_() { return box; }

    public void m_107259_(AABB box) { this.box = box; }

    protected void m_107275_() {
        f_107212_ = (box.f_82288_ + box.f_82291_) / 2.0D;
        f_107213_ = box.f_82289_;
        f_107214_ = (box.f_82290_ + box.f_82293_) / 2.0D;
    }

    protected void m_107250_(float width, float height) {
        if (width == this.width && height == this.height) return;
        this.width = width;
        this.height = height;
        setPos(f_107212_, f_107213_, f_107214_);
    }

    public void setPos(double x, double y, double z) {
        f_107212_ = x;
        f_107213_ = y;
        f_107214_ = z;
        box = new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public void m_107253_(float r, float g, float b) {
        f_107227_ = r;
        f_107228_ = g;
        f_107229_ = b;
    }

    public void m_107274_() { removed = true; }

    public boolean isAlive() { return !removed; }

    public float getAlpha() { return f_107230_; }

    /** Packed light: open sky and no block light, the light of the empty world. */
    protected int m_6355_(float partialTick) { return 15 << 20; }

    public abstract void m_5744_(VertexConsumer consumer, Camera camera, float partialTick);

    public abstract ParticleRenderType m_7556_();

    public boolean shouldCull() { return true; }

    public double getX() { return f_107212_; }

    public double getY() { return f_107213_; }

    public double getZ() { return f_107214_; }
}
