/*
 * Adapts one data object to Forge's serializable capability interface: getCapability hands out a
 * lazy optional of that object only for the matching capability, and NBT save and load go through
 * writer and reader functions that subclasses supply. The same object is kept for the provider's
 * whole life, so whatever deserializeNBT reads back is what later capability lookups see.
 */
package net.jalrevex.rajswordmod.world.item.util;

import java.util.function.BiConsumer;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.Nullable;

/**
 * One data instance per stack, handed out for its own capability only and saved with the stack
 * through the data's own NBT read and write.
 */
public class CapabilityDataProvider<D> implements ICapabilitySerializable<CompoundTag> {
    private final Capability<D> capability;
    private final D data;
    private final LazyOptional<D> optional;
    private final BiConsumer<D, CompoundTag> writer;
    private final BiConsumer<D, CompoundTag> reader;

    protected CapabilityDataProvider(Capability<D> capability, D data, BiConsumer<D, CompoundTag> writer, BiConsumer<D, CompoundTag> reader) {
        this.capability = capability;
        this.data = data;
        // Created once and wrapping the same object, so every caller that resolves it shares one
        // instance.
        this.optional = LazyOptional.of(() -> data);
        this.writer = writer;
        this.reader = reader;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Capabilities are compared by identity, since each is one shared object; any other
        // capability gets an empty optional, and the side is ignored.
        return cap == capability ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // A fresh tag each call, filled in place by the writer.
        writer.accept(data, tag);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Reads into the existing object instead of replacing it, so optionals handed out earlier
        // still point at the loaded data.
        reader.accept(data, nbt);
    }
}
