// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.client;

/** A key binding: the host presses it, the game counts the clicks it has not handled yet. */
public class KeyMapping {
    private final String name;
    private final int defaultKey;
    private final String category;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, int defaultKey, String category) {
        this.name = name;
        this.defaultKey = defaultKey;
        this.category = category;
    }

    public String m_90860_() { return name; }

    public String m_90858_() { return category; }

    public int getDefaultKey() { return defaultKey; }

    public boolean m_90857_() { return down; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** The host's key press: one click, and the key stays down until released. */
    public void press() {
        down = true;
        clickCount++;
    }

    public void release() { down = false; }
}
