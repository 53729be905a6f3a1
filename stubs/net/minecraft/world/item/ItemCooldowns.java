// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Items a player may not use yet, counted in ticks of this player's own clock. */
public class ItemCooldowns {
    private final Map<Item, Integer> endTicks = new HashMap<>();
    private int tickCount;

    public void m_41524_(Item item, int ticks) {
        if (ticks > 0) endTicks.put(item, tickCount + ticks);
        else endTicks.remove(item);
    }

    public boolean m_41519_(Item item) { return getRemaining(item) > 0; }

    public int getRemaining(Item item) {
        Integer end = endTicks.get(item);
        return end == null ? 0 : Math.max(0, end - tickCount);
    }

    public void m_41518_() {
        tickCount++;
        endTicks.values().removeIf(end -> end <= tickCount);
    }
}
