// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.network;

import java.nio.ByteBuffer;

/** A growable big-endian byte buffer, written at its end and read from its read position. */
public class FriendlyByteBuf {
    private ByteBuffer data = ByteBuffer.allocate(64);
    private int readerIndex;

    public int readableBytes() { return data.position() - readerIndex; }

    /** Room for n more bytes at the end. */
    private ByteBuffer put(int n) {
        if (data.remaining() < n) data = ByteBuffer.allocate(Math.max(data.capacity() * 2, data.position() + n)).put(data.flip());
        return data;
    }

    /** The index of the next n bytes to read. */
    private int take(int n) {
        if (readableBytes() < n) throw new IndexOutOfBoundsException("Reading " + n + " bytes with " + readableBytes() + " left");
        readerIndex += n;
        return readerIndex - n;
    }

    public FriendlyByteBuf writeByte(int value) { put(1).put((byte) value); return this; }

    public byte readByte() { return data.get(take(1)); }

    public short readUnsignedByte() { return (short) (readByte() & 0xFF); }

    public FriendlyByteBuf writeDouble(double value) { put(8).putDouble(value); return this; }

    public double readDouble() { return data.getDouble(take(8)); }

    /** writeVarInt: seven bits a byte, low bits first, the high bit telling that more follow. */
    public FriendlyByteBuf m_130130_(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) writeByte((value & 0x7F) | 0x80);
        return writeByte(value);
    }

    /** readVarInt. */
    public int m_130242_() {
        int value = 0;
        for (int i = 0; i < 5; i++) {
            byte b = readByte();
            value |= (b & 0x7F) << (7 * i);
            if (b >= 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

}
