/*
 * Gives each stack a fresh UpgradeSwordData under the upgrade capability, saved and loaded through
 * the data interface's own NBT methods.
 */
package net.jalrevex.rajswordmod.world.item.util.upgradesword;

import net.jalrevex.rajswordmod.world.item.util.CapabilityDataProvider;
import net.jalrevex.rajswordmod.world.item.util.ModCapabilities;

public class UpgradeCapabilityProvider extends CapabilityDataProvider<IUpgradeSwordData> {
    public UpgradeCapabilityProvider() {
        super(ModCapabilities.UPGRADE_DATA_CAPABILITY, new UpgradeSwordData(), IUpgradeSwordData::writeToNBT, IUpgradeSwordData::readFromNBT);
    }
}
