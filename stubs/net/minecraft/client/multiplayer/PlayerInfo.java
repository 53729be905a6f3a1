// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
    private final UUID id;
    private final String name;
    private final ResourceLocation skin;

    public PlayerInfo(UUID id, String name, ResourceLocation skin) {
        this.id = id;
        this.name = name;
        this.skin = skin;
    }

    public UUID getProfileId() { return id; }

    public String getName() { return name; }

    public ResourceLocation m_105337_() { return skin; }
}
