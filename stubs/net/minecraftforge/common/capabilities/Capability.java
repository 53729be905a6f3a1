// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraftforge.common.capabilities;

/** One per type name (CapabilityManager); registered by RegisterCapabilitiesEvent. */
public final class Capability<T> {
    private final String name;
    private boolean registered;

    Capability(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public boolean isRegistered() { return registered; }

    /** Host side. */
    public void setRegistered() { this.registered = true; }

    @Override
    public String toString() { return "Capability[" + name + "]"; }
}
