/*
 * Contract for a blood sword's data: a float value, an int upgrade value and an upgraded flag, NBT
 * read and write, and damage stored per entity UUID with add, lookup, partial removal and
 * clearing.
 */
package net.jalrevex.rajswordmod.world.item.util.bloodsword;

import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

public interface IBloodSwordData {
    float getData();
    void setData(float data);
    int getUpgradeData();
    void setUpgradeData(int data);
    boolean isUpgraded();
    void setUpgraded(boolean upgraded);
    void readFromNBT(CompoundTag tag);
    void writeToNBT(CompoundTag tag);
    void addStoredDamage(UUID entityId, float damage);
    float getStoredDamage(UUID entityId);
    Map<UUID, Float> getStoredDamageMap();
    void clearStoredDamage();
    void removeStoredDamage(UUID entityId, float amount);
    void removeEmptyEntities();
}
