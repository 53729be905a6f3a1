// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    public final List<SentParticles> sentParticles = new ArrayList<>();

    public ServerLevel(MinecraftServer server, RegistryAccess registryAccess) {
        super(false, registryAccess);
        this.server = server;
    }

    @Nullable
    public Entity m_8791_(UUID uuid) {
        for (Entity entity : getAllEntities()) {
            if (entity.m_20148_().equals(uuid)) return entity;
        }
        return null;
    }

    /**
     * Sends particles to the players: a count of 0 means one particle whose offsets, times the
     * speed, are its motion; otherwise count particles spread by the offsets with random motion
     * up to the speed. The connected client adds them to its level.
     */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        sentParticles.add(new SentParticles(options, x, y, z, count, dx, dy, dz, speed));
        Minecraft client = Minecraft.m_91087_();
        if (client != null && client.f_91073_ != null && client.getServer() == server) {
            if (count == 0) {
                client.f_91073_.m_7106_(options, x, y, z, dx * speed, dy * speed, dz * speed);
            } else {
                for (int i = 0; i < count; i++) {
                    client.f_91073_.m_7106_(options, x + f_46441_.m_188583_() * dx, y + f_46441_.m_188583_() * dy, z + f_46441_.m_188583_() * dz,
                            f_46441_.m_188583_() * speed, f_46441_.m_188583_() * speed, f_46441_.m_188583_() * speed);
                }
            }
        }
        return count;
    }

    public record SentParticles(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    }
}
