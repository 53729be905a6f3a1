// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * Position and the previous one, rotation (yaw 0 looks along +Z, positive pitch looks down),
 * velocity, a box from the type's size, synched data and removal. No blocks, no gravity: the
 * velocity moves the entity and plain damping slows it.
 */
public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    protected final SynchedEntityData f_19804_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public float f_19859_;
    public float f_19860_;
    public int f_19797_;
    public boolean f_19864_;
    public float f_19789_;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private boolean noGravity;
    private boolean invisible;
    private boolean invulnerable;
    @Nullable
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_6034_(0, 0, 0);
        m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> m_6095_() { return type; }

    public Level m_9236_() { return level; }

    public int m_19879_() { return id; }

    /** The client's copy of an entity takes the server's id. */
    public void setId(int id) { this.id = id; }

    public UUID m_20148_() { return uuid; }

    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public DamageSources m_269291_() { return level.m_269111_(); }

    /** One game tick: the level has already stored the old position and counted tickCount. */
    public void m_8119_() {
        m_6075_();
    }

    public void m_6075_() {
    }

    /** Called by the level before each tick. */
    public void setOldPosAndRot() {
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public final double m_20185_() { return x; }

    public final double m_20186_() { return y; }

    public final double m_20189_() { return z; }

    public final Vec3 m_20182_() { return new Vec3(x, y, z); }

    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float half = type.m_20678_() / 2.0F;
        this.bb = new AABB(x - half, y, z - half, x + half, y + type.m_20679_(), z + half);
    }

    public final void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        setOldPosAndRot();
    }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    /**
     * Takes any value, non-finite included; vanilla's setYRot discards a non-finite rotation.
     */
    public void m_146922_(float yRot) { this.yRot = yRot; }

    /**
     * Clamps pitch to [-90, 90]; vanilla's setXRot stores any finite pitch unclamped and discards
     * non-finite ones.
     */
    public void m_146926_(float xRot) { this.xRot = Mth.m_14036_(xRot, -90.0F, 90.0F); }

    public final AABB m_20191_() { return bb; }

    public float m_20206_() { return type.m_20679_(); }

    public final float m_20192_() { return type.m_20679_() * 0.85F; }

    public double m_20188_() { return y + m_20192_(); }

    public final Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }

    public Vec3 m_20299_(float partialTick) {
        return new Vec3(Mth.m_14139_(partialTick, f_19854_, x), Mth.m_14139_(partialTick, f_19855_, y) + m_20192_(), Mth.m_14139_(partialTick, f_19856_, z));
    }

    /** The unit vector of a yaw and pitch given in degrees. */
    public static Vec3 directionFromRotation(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20154_() { return directionFromRotation(xRot, yRot); }

    public Vec3 m_20252_(float partialTick) {
        return directionFromRotation(Mth.m_14179_(partialTick, f_19860_, xRot), Mth.m_14179_(partialTick, f_19859_, yRot));
    }

    /** The look direction, as m_20154_. */
    public Vec3 m_20156_() { return directionFromRotation(xRot, yRot); }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }

    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }

    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
        f_19864_ = true;
    }

    /** Moves by the given offset; nothing blocks it in an empty world. */
    public void move(Vec3 offset) {
        m_6034_(x + offset.f_82479_, y + offset.f_82480_, z + offset.f_82481_);
    }

    public double m_20238_(Vec3 pos) { return m_20182_().m_82557_(pos); }

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    public boolean m_20145_() { return invisible; }

    public void m_6842_(boolean invisible) { this.invisible = invisible; }

    public boolean m_20147_() { return invulnerable; }

    /**
     * Ignores the source, so an invulnerable entity here resists even the m_287172_ kill source;
     * vanilla lets sources tagged bypasses_invulnerability, such as generic_kill, through.
     */
    public boolean m_6673_(DamageSource source) { return m_213877_() || invulnerable; }

    /** A plain entity takes no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /**
     * Fixed false, as is m_20072_: this stub tracks no fire or water, unlike vanilla's isOnFire
     * and isInWater.
     */
    public boolean m_6060_() { return false; }

    public boolean m_20072_() { return false; }

    public void m_183634_() { f_19789_ = 0.0F; }

    public boolean m_7307_(Entity other) { return false; }

    /** Whether projectiles and attacks can hit it. */
    public boolean m_6087_() { return false; }

    public ItemStack m_6844_(EquipmentSlot slot) { return ItemStack.f_41583_; }

    public boolean m_6084_() { return !m_213877_(); }

    public boolean m_213877_() { return removalReason != null; }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public void m_6074_() { m_142687_(RemovalReason.KILLED); }

    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
            level.removeEntity(this);
        }
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "#" + id + m_20182_(); }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, CHANGED_DIMENSION
    }
}
