// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft;

import javax.annotation.Nullable;

public enum ChatFormatting {
    BLUE(0x5555FF), RED(0xFF5555), GREEN(0x55FF55), GOLD(0xFFAA00), GRAY(0xAAAAAA), ITALIC(null);

    @Nullable
    private final Integer color;

    ChatFormatting(@Nullable Integer color) {
        this.color = color;
    }

    @Nullable
    public Integer getColor() { return color; }
}
