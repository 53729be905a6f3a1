// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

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

    public FriendlyByteBuf writeBoolean(boolean value) { return writeByte(value ? 1 : 0); }

    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf writeInt(int value) { put(4).putInt(value); return this; }

    public int readInt() { return data.getInt(take(4)); }

    public FriendlyByteBuf writeLong(long value) { put(8).putLong(value); return this; }

    public long readLong() { return data.getLong(take(8)); }

    public FriendlyByteBuf writeFloat(float value) { put(4).putFloat(value); return this; }

    public float readFloat() { return data.getFloat(take(4)); }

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

    /** writeUUID. */
    public FriendlyByteBuf m_130077_(UUID uuid) { return writeLong(uuid.getMostSignificantBits()).writeLong(uuid.getLeastSignificantBits()); }

    /** readUUID. */
    public UUID m_130259_() { return new UUID(readLong(), readLong()); }

    /** UTF-8 bytes after their count as a VarInt; at most 32767 characters. */
    public FriendlyByteBuf writeUtf(String text) {
        if (text.length() > 32767) throw new IllegalArgumentException("String too long: " + text.length());
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        put(bytes.length).put(bytes);
        return this;
    }

    public String readUtf() {
        int length = m_130242_();
        if (length < 0) throw new IllegalStateException("Negative string length " + length);
        return new String(data.array(), take(length), length, StandardCharsets.UTF_8);
    }
}
