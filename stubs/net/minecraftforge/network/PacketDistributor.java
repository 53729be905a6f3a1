// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraftforge.network;

import java.util.UUID;
import java.util.function.*;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Who a message goes to. The stand-in has at most one client, known by its local player's UUID. */
public class PacketDistributor<T> {
    /** Every player on the current server. */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT, (none, client) -> {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) throw new IllegalStateException("No server is running to send to all players");
        return server.m_6846_().m_11314_().stream().anyMatch(player -> client.equals(player.m_20148_()));
    });
    /** One player: with(() -> player). */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
            (player, client) -> client.equals(player.m_20148_()));
    /** The server, from the client. */
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(NetworkDirection.PLAY_TO_SERVER, (none, client) -> false);

    private final NetworkDirection direction;
    private final BiPredicate<T, UUID> reachesClient;

    private PacketDistributor(NetworkDirection direction, BiPredicate<T, UUID> reachesClient) {
        this.direction = direction;
        this.reachesClient = reachesClient;
    }

    public PacketTarget with(Supplier<T> argument) {
        return new PacketTarget(direction, client -> reachesClient.test(argument.get(), client));
    }

    public PacketTarget noArg() { return with(() -> null); }

    public static class PacketTarget {
        private final NetworkDirection direction;
        private final Predicate<UUID> reachesClient;

        PacketTarget(NetworkDirection direction, Predicate<UUID> reachesClient) {
            this.direction = direction;
            this.reachesClient = reachesClient;
        }

        public NetworkDirection getDirection() { return direction; }

        /** Host side: whether the client whose local player has this UUID receives the message. */
        public boolean reaches(UUID clientPlayer) { return reachesClient.test(clientPlayer); }
    }
}
