// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.*;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Messages by class and id. Sending writes the id and the encoded message into a buffer; the other
 * side decodes a new message from it and handles that with a Context: the current server (the sender
 * is the local player's ServerPlayer), or the one stand-in client.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final String version;
    private final Predicate<String> clientAccepts;
    private final Predicate<String> serverAccepts;
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    private record Message<M>(Class<M> type, int id, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {}

    public SimpleChannel(ResourceLocation name, String version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        this.name = name;
        this.version = version;
        this.clientAccepts = clientAccepts;
        this.serverAccepts = serverAccepts;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type, id, direction);
    }

    public <M> void sendToServer(M message) {
        Message<M> registration = registration(message, NetworkDirection.PLAY_TO_SERVER);
        Player local = localPlayer();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        ServerPlayer sender = local == null || server == null ? null : server.m_6846_().m_11259_(local.m_20148_());
        if (sender == null) throw new IllegalStateException("No client player on a running server to send " + message.getClass().getName());
        // The server's accepted versions are tested against the channel's own version on every
        // send, where Forge tests them once, in the handshake when a client connects, against the
        // version the other side reports.
        if (!serverAccepts.test(version)) throw new IllegalStateException("The server refuses version " + version + " of " + name);
        deliver(registration, message, sender);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            sendToServer(message);
            return;
        }
        Message<M> registration = registration(message, NetworkDirection.PLAY_TO_CLIENT);
        Player local = localPlayer();
        // With no local player, or one the target does not reach, the message is dropped without
        // an error, where Forge sends it over each connection the target names.
        if (local == null || !target.reaches(local.m_20148_())) return;
        if (!clientAccepts.test(version)) throw new IllegalStateException("The client refuses version " + version + " of " + name);
        deliver(registration, message, null);
    }

    private static Player localPlayer() {
        Minecraft client = Minecraft.m_91087_();
        return client == null ? null : client.f_91074_;
    }

    @SuppressWarnings("unchecked")
    private <M> Message<M> registration(M message, NetworkDirection direction) {
        Message<M> registration = (Message<M>) byClass.get(message.getClass());
        if (registration == null) throw new IllegalStateException(message.getClass().getName() + " is not a message of channel " + name);
        if (registration.direction() != direction)
            throw new IllegalStateException(message.getClass().getName() + " is registered for " + registration.direction() + ", not " + direction);
        return registration;
    }

    /**
     * No bytes leave the process: the message is encoded, then at once decoded and handled on the
     * sending thread inside the send call, where Forge writes a packet to the connection.
     */
    private <M> void deliver(Message<M> registration, M message, ServerPlayer sender) {
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.writeByte(registration.id());
        registration.encoder().accept(message, buffer);
        handle(byId.get((int) buffer.readUnsignedByte()), buffer, new NetworkEvent.Context(registration.direction(), sender));
    }

    private <M> void handle(Message<M> registration, FriendlyByteBuf buffer, NetworkEvent.Context context) {
        M decoded = registration.decoder().apply(buffer);
        if (buffer.readableBytes() != 0)
            throw new IllegalStateException(registration.type().getName() + "'s decoder left " + buffer.readableBytes() + " bytes unread");
        // The handler runs here at once on the sending thread, where Forge's consumerMainThread
        // queues it with enqueueWork for the receiver's main thread.
        registration.consumer().accept(decoded, () -> context);
        context.setPacketHandled(true);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type, int id, NetworkDirection direction) {
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler runs on the main thread; the message counts as handled afterwards. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            if (encoder == null || decoder == null || consumer == null) throw new IllegalStateException(type.getName() + " needs an encoder, a decoder and a consumer");
            if (id < 0 || id > 255) throw new IllegalArgumentException("Message id " + id + " is not in 0..255");
            if (byId.containsKey(id) || byClass.containsKey(type)) throw new IllegalArgumentException("Message id " + id + " or " + type.getName() + " is taken on " + name);
            Message<M> message = new Message<>(type, id, direction, encoder, decoder, consumer);
            byClass.put(type, message);
            byId.put(id, message);
        }
    }
}
