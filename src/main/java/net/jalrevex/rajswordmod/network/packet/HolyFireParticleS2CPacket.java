/*
 * Carries one point from the server to clients, and each client shows a single particle there with
 * zero motion. The buffer constructor must read the three doubles in the order toBytes writes
 * them, x then y then z, which is 24 bytes of payload.
 */
package net.jalrevex.rajswordmod.network.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * A point on a burning entity where clients show one flame.
 */
public class HolyFireParticleS2CPacket {
    private final double x;
    private final double y;
    private final double z;

    public HolyFireParticleS2CPacket(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public HolyFireParticleS2CPacket(FriendlyByteBuf buf) {
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The work is queued for the client's main thread. It is skipped when the client has no
        // level loaded.
        context.enqueueWork(() -> {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91073_ != null) {
                minecraft.f_91073_.m_7106_(ParticleTypes.f_123744_, x, y, z, 0.0, 0.0, 0.0);
            }
        });
        // The packet is marked handled at once; the queued work runs after this method returns.
        context.setPacketHandled(true);
        return true;
    }
}
