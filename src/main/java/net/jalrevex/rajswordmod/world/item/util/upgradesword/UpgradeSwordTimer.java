package net.jalrevex.rajswordmod.world.item.util.upgradesword;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Remaining awakened ticks per sword, keyed by the sword's UUID. They live in memory only;
 * TimerPersistenceEvents moves them into the stack's tag on logout and back on login.
 */
public class UpgradeSwordTimer {
    private static final Map<String, Integer> TIMERS = new HashMap<>();

    public static int getUpgradeTimer(ItemStack stack) {
        return TIMERS.getOrDefault(UpgradeSwordItem.getSwordUUID(stack), 0);
    }

    public static void setUpgradeTimer(ItemStack stack, int ticks) {
        TIMERS.put(UpgradeSwordItem.getSwordUUID(stack), ticks);
    }

    public static void removeUpgradeTimer(ItemStack stack) {
        TIMERS.remove(UpgradeSwordItem.getSwordUUID(stack));
    }

    /**
     * Counts one tick down. When the time is out the timer is dropped and the sword goes back to
     * its plain state.
     */
    public static void tick(ItemStack stack, ServerPlayer player) {
        String swordUUID = UpgradeSwordItem.getSwordUUID(stack);
        int remaining = TIMERS.getOrDefault(swordUUID, 0) - 1;
        if (remaining > 0) {
            TIMERS.put(swordUUID, remaining);
        } else {
            TIMERS.remove(swordUUID);
            if (stack.m_41720_() instanceof UpgradeSwordItem sword) {
                sword.resetUpgradeState(stack);
            }
        }
    }
}
