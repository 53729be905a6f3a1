// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** u = 0, v = 10: the row with no hurt or white flash. */
    public static final int f_118083_ = 10 << 16;
}
