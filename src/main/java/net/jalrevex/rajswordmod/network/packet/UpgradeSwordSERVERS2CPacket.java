/*
 * Carries one entity id from the server to clients. Each client looks that id up in its own level
 * and spawns particles on the entity it finds. The read in the buffer constructor must mirror the
 * write in toBytes, or the id comes out wrong.
 */
package net.jalrevex.rajswordmod.network.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells clients which entity awakened a sword; they show the awakening on it.
 */
public class UpgradeSwordSERVERS2CPacket {
    private final int entityId;

    public UpgradeSwordSERVERS2CPacket(int entityId) {
        this.entityId = entityId;
    }

    public UpgradeSwordSERVERS2CPacket(FriendlyByteBuf buf) {
        this.entityId = buf.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(entityId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            Minecraft minecraft = Minecraft.m_91087_();
            // Without a loaded level the client can do nothing with the id.
            if (minecraft.f_91073_ == null) return;
            Entity entity = minecraft.f_91073_.m_6815_(entityId);
            // An id that the client's level does not hold ends the work with nothing shown.
            if (entity != null) {
                minecraft.f_91061_.m_107329_(entity, ParticleTypes.f_123767_);
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
