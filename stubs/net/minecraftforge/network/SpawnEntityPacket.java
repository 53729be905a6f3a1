// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraftforge.network;

import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;

/** What a client needs to make a modded entity: its type, id, UUID and position. */
public record SpawnEntityPacket(EntityType<?> type, int entityId, UUID uuid, double x, double y, double z)
        implements Packet<ClientGamePacketListener> {
}
