/*
 * Keeps upgrade-sword timers across sessions. On logout each running timer moves into the stack's
 * tag under UpgradeTimerValue and is dropped from UpgradeSwordTimer. On login that value moves
 * back and the tag entry is removed. The value lives in only one place at a time, so a login with
 * nothing saved changes nothing.
 */
package net.jalrevex.rajswordmod.world.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.UpgradeSwordItem;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.UpgradeSwordTimer;

@Mod.EventBusSubscriber(
    modid = "rajswordmod",
    bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class TimerPersistenceEvents {
    private static final String TIMER_NBT_TAG = "UpgradeTimerValue";

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            player.m_150109_().f_35974_.forEach(TimerPersistenceEvents::loadTimerFromNBT);
        }

    }

    private static void loadTimerFromNBT(ItemStack stack) {
        // Only stacks that pass m_41782_() are read. A stored value of 0 or less is ignored, and
        // its tag entry is left as it is.
        if (stack.m_41720_() instanceof UpgradeSwordItem && stack.m_41782_()) {
            int time = stack.m_41784_().m_128451_(TIMER_NBT_TAG);
            if (time > 0) {
                UpgradeSwordTimer.setUpgradeTimer(stack, time);
                stack.m_41784_().m_128473_(TIMER_NBT_TAG);
            }
        }

    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            player.m_150109_().f_35974_.forEach(TimerPersistenceEvents::saveTimerToNBT);
        }

    }

    private static void saveTimerToNBT(ItemStack stack) {
        if (stack.m_41720_() instanceof UpgradeSwordItem) {
            int remainingTime = UpgradeSwordTimer.getUpgradeTimer(stack);
            // A timer at 0 or below is not saved, so an expired timer does not come back on login.
            if (remainingTime > 0) {
                stack.m_41784_().m_128405_(TIMER_NBT_TAG, remainingTime);
                UpgradeSwordTimer.removeUpgradeTimer(stack);
            }
        }

    }
}
