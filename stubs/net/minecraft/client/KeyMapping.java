// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.client;

/** A key binding: the host presses it, the game counts the clicks it has not handled yet. */
public class KeyMapping {
    private final String name;
    private final String category;
    private int clickCount;

    public KeyMapping(String name, int defaultKey, String category) {
        this.name = name;
        this.category = category;
    }

    public String m_90860_() { return name; }

    public String m_90858_() { return category; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** The host's key press: one click. */
    public void press() { clickCount++; }
}
