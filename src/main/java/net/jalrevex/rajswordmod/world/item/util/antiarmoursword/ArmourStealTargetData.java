/*
 * Stores one target's stolen armour and toughness with a tick countdown. decreaseTimer reports
 * expiry, so a timer of 3 expires on the third call.
 */
package net.jalrevex.rajswordmod.world.item.util.antiarmoursword;

import net.minecraft.server.MinecraftServer;

public class ArmourStealTargetData {
    public double armor,toughness;
    public int timer;
    public ArmourStealTargetData(double armor,double toughness,int timer) {
        this.armor = armor;
        this.timer = timer;
        this.toughness = toughness;
    }
    public boolean decreaseTimer(MinecraftServer server){
        this.timer--;
        return (this.timer <= 0);
    }
}
