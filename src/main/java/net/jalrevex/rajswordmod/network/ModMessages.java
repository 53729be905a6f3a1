/*
 * Owns the mod's single network channel. The register method builds the channel, stores it in a
 * static field and adds three message types; the two send methods then push messages over it.
 * register must run before any send, because the field is null until then. Ids come from a counter
 * in registration order, so both sides must register the same messages in the same order.
 */
package net.jalrevex.rajswordmod.network;

import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.jalrevex.rajswordmod.SwordMod;
import net.jalrevex.rajswordmod.network.packet.HolyFireParticleS2CPacket;
import net.jalrevex.rajswordmod.network.packet.UpgradeSwordC2SPacket;
import net.jalrevex.rajswordmod.network.packet.UpgradeSwordSERVERS2CPacket;

public class ModMessages {
    private static SimpleChannel INSTANCE;

    /**
     * packetId is never reset. A second call to register would go on from 3 instead of starting
     * again at 0.
     */
    private static int packetId = 0;

    private static int id() {
        // Ids are handed out in call order: the upgrade request gets 0, the upgrade notice gets 1
        // and the flame packet gets 2.
        return packetId++;
    }

    public static void register() {
        SimpleChannel net = NetworkRegistry.ChannelBuilder
                .named(SwordMod.loc("messages"))
                .networkProtocolVersion(() -> "1.0")
                .clientAcceptedVersions(s -> true)
                .serverAcceptedVersions(s -> true)
                .simpleChannel();

        INSTANCE = net;

        net.messageBuilder(UpgradeSwordC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(UpgradeSwordC2SPacket::new)
                .encoder(UpgradeSwordC2SPacket::toBytes)
                .consumerMainThread(UpgradeSwordC2SPacket::handle)
                .add();

        net.messageBuilder(UpgradeSwordSERVERS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(UpgradeSwordSERVERS2CPacket::new)
                .encoder(UpgradeSwordSERVERS2CPacket::toBytes)
                .consumerMainThread(UpgradeSwordSERVERS2CPacket::handle)
                .add();

        net.messageBuilder(HolyFireParticleS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(HolyFireParticleS2CPacket::new)
                .encoder(HolyFireParticleS2CPacket::toBytes)
                .consumerMainThread(HolyFireParticleS2CPacket::handle)
                .add();
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToClients(MSG message) {
        // PacketDistributor.ALL sends the message to every connected player, wherever they are.
        INSTANCE.send(PacketDistributor.ALL.noArg(), message);
    }
}
