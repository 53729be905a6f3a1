// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

/** A packet for the listener type T; the stand-in keeps packets as plain values. */
public interface Packet<T extends PacketListener> {
}
