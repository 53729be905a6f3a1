// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraftforge.standin;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * One game: a server with its level and one player logged in, and the client joined as that
 * player. Each tick runs the server, then the client.
 */
public final class Session {
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;
    @Nullable
    public final Minecraft client;
    @Nullable
    public final LocalPlayer localPlayer;

    Session(StandInHost host) {
        server = new MinecraftServer(host.createRegistryAccess());
        level = server.m_129783_();
        player = new ServerPlayer(level, UUID.randomUUID());
        server.m_6846_().placeNewPlayer(player);
        client = host.client();
        localPlayer = client == null ? null : client.joinServer(server, player);
    }

    public void tick() {
        server.tick();
        if (client != null) client.tick();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** A new entity of the type at the position, facing along +Z, added to the server level. */
    public <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_7678_(x, y, z, 0.0F, 0.0F);
        level.m_7967_(entity);
        return entity;
    }

    /** Puts a new stack of the item in the player's main hand and returns it. */
    public ItemStack hold(Item item) {
        ItemStack stack = new ItemStack(item);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }
}
