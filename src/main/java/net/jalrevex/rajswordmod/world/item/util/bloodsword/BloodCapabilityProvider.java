package net.jalrevex.rajswordmod.world.item.util.bloodsword;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.jalrevex.rajswordmod.world.item.util.ModCapabilities;

import org.jetbrains.annotations.Nullable;

/**
 * One blood data instance per stack, handed out for BLOOD_DATA_CAPABILITY only and saved with the
 * stack.
 */
public class BloodCapabilityProvider implements ICapabilitySerializable<CompoundTag> {
    private final IBloodSwordData data = new BloodSwordData();
    private final LazyOptional<IBloodSwordData> optional = LazyOptional.of(() -> data);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return cap == ModCapabilities.BLOOD_DATA_CAPABILITY ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        data.writeToNBT(tag);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        data.readFromNBT(nbt);
    }
}
