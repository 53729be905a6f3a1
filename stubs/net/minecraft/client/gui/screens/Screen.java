// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.client.gui.screens;

/** Only the shift-key query tooltips make; the host says whether shift is down. */
public class Screen {
    private static boolean shiftDown;

    public static boolean m_96638_() { return shiftDown; }

    public static void setShiftDown(boolean down) { shiftDown = down; }
}
