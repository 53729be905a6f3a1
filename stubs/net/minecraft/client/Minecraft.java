// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** The client: a level, the local player, particles, sounds, key mappings; it draws nothing. */
public class Minecraft {
    @Nullable
    private static Minecraft instance;
    @Nullable
    public LocalPlayer f_91074_;
    @Nullable
    public ClientLevel f_91073_;
    public final ParticleEngine f_91061_ = new ParticleEngine();
    private final SoundManager soundManager = new SoundManager();
    private final List<KeyMapping> keyMappings = new ArrayList<>();
    @Nullable
    private ClientPacketListener connection;
    @Nullable
    private MinecraftServer server;

    public Minecraft() {
        instance = this;
    }

    @Nullable
    public static Minecraft m_91087_() { return instance; }

    public SoundManager m_91106_() { return soundManager; }

    @Nullable
    public ClientPacketListener m_91403_() { return connection; }

    public List<KeyMapping> keyMappings() { return keyMappings; }

    @Nullable
    public MinecraftServer getServer() { return server; }

    /**
     * Joins the server as its player: a client level with a local player of the same id and UUID,
     * and a player list entry (default skin) for each player on the server.
     */
    public LocalPlayer joinServer(MinecraftServer server, ServerPlayer serverPlayer) {
        this.server = server;
        this.f_91073_ = new ClientLevel(server.m_129783_().m_9598_(), f_91061_);
        f_91061_.setLevel(f_91073_);
        this.connection = new ClientPacketListener();
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            connection.addPlayerInfo(new PlayerInfo(player.m_20148_(), "Player" + player.m_19879_(), DefaultPlayerSkin.m_118627_(player.m_20148_())));
        }
        this.f_91074_ = new LocalPlayer(f_91073_, serverPlayer.m_20148_());
        f_91074_.setId(serverPlayer.m_19879_());
        f_91074_.m_7678_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), serverPlayer.m_146908_(), serverPlayer.m_146909_());
        f_91073_.m_7967_(f_91074_);
        return f_91074_;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null) f_91073_.tick();
        f_91061_.tick();
        soundManager.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
