// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraftforge.fml.event;

/** Marks events posted on a mod's own bus. */
public interface IModBusEvent {
}
