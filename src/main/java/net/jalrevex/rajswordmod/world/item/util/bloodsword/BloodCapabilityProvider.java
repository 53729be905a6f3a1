/*
 * Gives each stack a fresh BloodSwordData under the blood capability, saved and loaded through the
 * data interface's own NBT methods.
 */
package net.jalrevex.rajswordmod.world.item.util.bloodsword;

import net.jalrevex.rajswordmod.world.item.util.CapabilityDataProvider;
import net.jalrevex.rajswordmod.world.item.util.ModCapabilities;

public class BloodCapabilityProvider extends CapabilityDataProvider<IBloodSwordData> {
    public BloodCapabilityProvider() {
        super(ModCapabilities.BLOOD_DATA_CAPABILITY, new BloodSwordData(), IBloodSwordData::writeToNBT, IBloodSwordData::readFromNBT);
    }
}
