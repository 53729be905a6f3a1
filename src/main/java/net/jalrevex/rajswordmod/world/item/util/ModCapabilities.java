/*
 * Holds the two capability handles for sword data and registers their interfaces on
 * RegisterCapabilitiesEvent; a handle from CapabilityManager.get is only usable once register has
 * run for its interface.
 */
package net.jalrevex.rajswordmod.world.item.util;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.jalrevex.rajswordmod.world.item.util.bloodsword.IBloodSwordData;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.IUpgradeSwordData;

public class ModCapabilities {
    /**
     * The anonymous token subclass carries the generic type, which is how each handle is tied to
     * its interface.
     */
    public static final Capability<IUpgradeSwordData> UPGRADE_DATA_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});
    public static final Capability<IBloodSwordData> BLOOD_DATA_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});

    public static void register(RegisterCapabilitiesEvent event) {
        event.register(IUpgradeSwordData.class);
        event.register(IBloodSwordData.class);
    }
}
