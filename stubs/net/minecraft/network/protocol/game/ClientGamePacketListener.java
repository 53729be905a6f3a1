// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

/** Marks the client's handler of game packets. */
public interface ClientGamePacketListener extends PacketListener {
}
