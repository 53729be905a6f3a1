/*
 * Contract for an upgradeable sword's int value and upgraded flag, with NBT read and write.
 */
package net.jalrevex.rajswordmod.world.item.util.upgradesword;

import net.minecraft.nbt.CompoundTag;

public interface IUpgradeSwordData {
    void setData(int data);
    int getData();
    void setUpgraded(boolean upgrade);
    boolean isUpgraded();
    void readFromNBT(CompoundTag tag);
    void writeToNBT(CompoundTag tag);
}
