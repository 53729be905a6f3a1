/*
 * Per-stack state behind the upgrade capability: an int amount and an upgraded flag, with NBT read
 * and write for the provider.
 */
package net.jalrevex.rajswordmod.world.item.util.upgradesword;

import net.minecraft.nbt.CompoundTag;

public class UpgradeSwordData implements IUpgradeSwordData {
    private int data;
    private boolean upgraded;

    @Override
    public void setData(int data) {
        this.data = data;
    }

    @Override
    public int getData() {
        return data;
    }

    @Override
    public void setUpgraded(boolean upgrade) {
        this.upgraded = upgrade;
    }

    @Override
    public boolean isUpgraded() {
        return upgraded;
    }

    @Override
    public void readFromNBT(CompoundTag tag) {
        // Uses the same upgrade_amount and upgraded keys as BloodSwordData, so both data layouts
        // store those two fields alike.
        data = tag.m_128451_("upgrade_amount");
        upgraded = tag.m_128471_("upgraded");
    }

    @Override
    public void writeToNBT(CompoundTag tag) {
        tag.m_128405_("upgrade_amount", data);
        tag.m_128379_("upgraded", upgraded);
    }
}
