/*
 * Contract for a holy sword's single float value and its NBT read and write.
 */
package net.jalrevex.rajswordmod.world.item.util.holysword;

import net.minecraft.nbt.CompoundTag;

public interface IHolySwordData {
    void setData(float data);
    float getData();
    void readFromNBT(CompoundTag tag);
    void writeToNBT(CompoundTag tag);
}
