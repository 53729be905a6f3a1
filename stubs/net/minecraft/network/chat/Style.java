// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.network.chat;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

/** Immutable: colour (RGB, or none) and italics. */
public final class Style {
    public static final Style f_131099_ = new Style(null, null);
    @Nullable
    private final Integer color;
    @Nullable
    private final Boolean italic;

    private Style(@Nullable Integer color, @Nullable Boolean italic) {
        this.color = color;
        this.italic = italic;
    }

    @Nullable
    public Integer getColor() { return color; }

    public Style m_178520_(int rgb) { return new Style(rgb, italic); }

    public Style m_131155_(@Nullable Boolean italic) { return new Style(color, italic); }

    public Style applyFormat(ChatFormatting format) {
        return format.getColor() != null ? new Style(format.getColor(), italic) : format == ChatFormatting.ITALIC ? m_131155_(true) : this;
    }
}
