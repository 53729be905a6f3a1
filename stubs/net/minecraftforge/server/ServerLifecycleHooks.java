// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraftforge.server;

import org.jetbrains.annotations.Nullable;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static @Nullable MinecraftServer getCurrentServer() { return currentServer; }

    /** Host side: the server that is running, or null when it stops. */
    public static void setCurrentServer(@Nullable MinecraftServer server) { currentServer = server; }
}
