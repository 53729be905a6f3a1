// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.client.multiplayer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

/** The client's connection; here only its list of known players, which the host fills. */
public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> players = new LinkedHashMap<>();

    public void addPlayerInfo(PlayerInfo info) {
        players.put(info.getProfileId(), info);
    }

    @Nullable
    public PlayerInfo m_104949_(UUID id) {
        return players.get(id);
    }
}
