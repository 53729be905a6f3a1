/*
 * Holds one player's stolen armour and toughness for each target UUID and turns their sums into
 * attribute modifiers on that player. addTargetToMap and decreaseTimer only change the map and
 * raise needToUpdateStats. setPlayersStats then recomputes the totals and applies them, so changes
 * reach the player only on the manager's tick.
 */
package net.jalrevex.rajswordmod.world.item.util.antiarmoursword;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;

public class ArmourStealPlayerData {
    /**
     * The fixed UUIDs give the armour modifier and the toughness modifier one stable identity each
     * across updates.
     */
    private static final UUID ARMOR_INCREASE_UUID = UUID.fromString("91AEAA56-376B-4498-935B-2F7F42070635");
    private static final UUID ARMOR_TOUGHNESS_INCREASE_UUID = UUID.fromString("91AEAA56-376B-4498-935B-2F7F68074206");
    private final Map<UUID,ArmourStealTargetData> statsMap = new HashMap<>();
    public UUID playerUUID;
    /**
     * Dirty flag: any map change sets it, and it is cleared only after stats are applied to a
     * player that was found.
     */
    public boolean needToUpdateStats = false;
    public ArmourStealPlayerData(UUID playerUUID){
        this.playerUUID = playerUUID;
    }
    public void addTargetToMap(UUID targetUUID, double armour, double toughness) {
        // Hitting the same target again replaces its values rather than adding to them, and
        // restarts its timer at the configured duration.
        if(statsMap.containsKey(targetUUID)){
            statsMap.get(targetUUID).timer = ModCommonConfigs.ANTI_ARMOR_EFFECT_DURATION.get();
            statsMap.get(targetUUID).armor = armour;
            statsMap.get(targetUUID).toughness = toughness;
        }
        else {
            statsMap.put(targetUUID,new ArmourStealTargetData(armour,toughness,ModCommonConfigs.ANTI_ARMOR_EFFECT_DURATION.get()));
        }
        needToUpdateStats = true;
    }
    public boolean decreaseTimer(MinecraftServer server) {
        Iterator<Map.Entry<UUID, ArmourStealTargetData>> iterator = statsMap.entrySet().iterator();
        // Starts true, so an empty map also reports that nothing is left.
        boolean noStatsLeft = true;
        while (iterator.hasNext()) {
            Map.Entry<UUID, ArmourStealTargetData> entry = iterator.next();
            if(!entry.getValue().decreaseTimer(server)){
                noStatsLeft = false;
            }
            else {
                iterator.remove();
                needToUpdateStats = true;
            }
        }
        return noStatsLeft;
    }
    public void setPlayersStats(MinecraftServer server) {
        if(needToUpdateStats){
            // Sums across every target: taking 4 armour from one target and 6 from another yields
            // a +10 modifier.
            double armour = 0,toughness = 0;
            for (ArmourStealTargetData statsData : statsMap.values()) {
                armour += statsData.armor;
                toughness += statsData.toughness;
            }
            ServerPlayer player = server.m_6846_().m_11259_(playerUUID);
            // When the player is not found, needToUpdateStats stays true, so the next tick tries
            // again.
            if (player == null) {
                return;
            }
            if (player.m_21051_(Attributes.f_22284_) != null) {
                player.m_21051_(Attributes.f_22284_).m_22120_(ARMOR_INCREASE_UUID);
                player.m_21051_(Attributes.f_22284_).m_22118_(new AttributeModifier(ARMOR_INCREASE_UUID, "Armor Increase",armour,
                        AttributeModifier.Operation.ADDITION));
            }
            if (player.m_21051_(Attributes.f_22285_) != null) {
                player.m_21051_(Attributes.f_22285_).m_22120_(ARMOR_TOUGHNESS_INCREASE_UUID);
                player.m_21051_(Attributes.f_22285_).m_22118_(new AttributeModifier(ARMOR_TOUGHNESS_INCREASE_UUID, "Armor Increase", toughness,
                        AttributeModifier.Operation.ADDITION));
            }
            needToUpdateStats = false;
        }
    }
}
