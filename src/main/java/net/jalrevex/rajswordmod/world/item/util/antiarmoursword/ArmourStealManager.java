/*
 * Tracks, for each player UUID, the armour and toughness that player has taken from targets, and
 * counts those bonuses down once per server tick. addPlayerToMap records a hit. onServerTick
 * drives reduceTimers, which applies pending stat changes and drops players whose targets have all
 * expired.
 */
package net.jalrevex.rajswordmod.world.item.util.antiarmoursword;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "rajswordmod")
public class ArmourStealManager {
    /**
     * Static and shared across the server; a player's entry stays here until all of their target
     * entries expire.
     */
    private static final Map<UUID, ArmourStealPlayerData> playersMap = new HashMap<>();
    private static void reduceTimers(MinecraftServer server) {
        Iterator<Map.Entry<UUID, ArmourStealPlayerData>> iterator = playersMap.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry<UUID, ArmourStealPlayerData> entry = iterator.next();
            entry.getValue().setPlayersStats(server);
            // The second setPlayersStats call applies the zero sums left after the last target
            // expires, before the entry is dropped.
            if(entry.getValue().decreaseTimer(server)){
                entry.getValue().setPlayersStats(server);
                iterator.remove();
            }
        }
    }
    public static void addPlayerToMap(UUID playerUUID, UUID targetUUID, double armour,double toughness) {
        if(playersMap.containsKey(playerUUID)){
            playersMap.get(playerUUID).addTargetToMap(targetUUID,armour,toughness);
        }
        else {
            playersMap.put(playerUUID,new ArmourStealPlayerData(playerUUID));
            playersMap.get(playerUUID).addTargetToMap(targetUUID,armour,toughness);
        }
    }
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Skipping the START phase makes timers advance once per tick rather than twice.
        if(event.phase != TickEvent.Phase.END) return;
        reduceTimers(event.getServer());
    }
}
