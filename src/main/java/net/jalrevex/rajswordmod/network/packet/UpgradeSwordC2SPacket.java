/*
 * Carries no data: encoding and decoding are empty, so the packet's id alone makes the request. On
 * the server the handler takes the sender's main-hand stack and, only when its item is an
 * UpgradeSwordItem, passes the stack and the player to tryUpgradeLogic, which decides whether the
 * sword awakens.
 */
package net.jalrevex.rajswordmod.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.UpgradeSwordItem;

/**
 * Sent when the awaken key is pressed: the server tries to awaken the sword in the sender's main
 * hand.
 */
public class UpgradeSwordC2SPacket {
    public UpgradeSwordC2SPacket() {
    }

    public UpgradeSwordC2SPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A packet that arrives without a sending player is dropped.
            if (player == null) return;
            ItemStack stack = player.m_21205_();
            // If any other item is in hand, the packet does nothing.
            if (stack.m_41720_() instanceof UpgradeSwordItem sword) {
                sword.tryUpgradeLogic(stack, player);
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
