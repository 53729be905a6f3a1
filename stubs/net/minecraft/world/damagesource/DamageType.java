// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
