// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.level;

/** How an explosion treats blocks; an empty world has none, so this carries no rules. */
public class ExplosionDamageCalculator {
}
