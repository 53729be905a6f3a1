package net.jalrevex.rajswordmod.world.item.util.upgradesword;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.jalrevex.rajswordmod.world.item.util.ModCapabilities;

import org.jetbrains.annotations.Nullable;

/**
 * One upgrade data instance per stack, handed out for UPGRADE_DATA_CAPABILITY only and saved with
 * the stack.
 */
public class UpgradeCapabilityProvider implements ICapabilitySerializable<CompoundTag> {
    private final IUpgradeSwordData data = new UpgradeSwordData();
    private final LazyOptional<IUpgradeSwordData> optional = LazyOptional.of(() -> data);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return cap == ModCapabilities.UPGRADE_DATA_CAPABILITY ? optional.cast() : LazyOptional.empty();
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
