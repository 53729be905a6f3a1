// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.network.chat;

import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String key;
    private final List<Object> args;
    private Style style = Style.f_131099_;

    MutableComponent(String key, Object[] args) {
        this.key = key;
        // List.of throws on any null argument; the game keeps the argument array as given.
        this.args = List.of(args);
    }

    @Override
    public String getKey() { return key; }

    @Override
    public List<Object> getArgs() { return args; }

    @Override
    public Style m_7383_() { return style; }

    public MutableComponent m_130938_(UnaryOperator<Style> styler) {
        style = styler.apply(style);
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style = style.applyFormat(format);
        return this;
    }

    @Override
    public String toString() { return key + (args.isEmpty() ? "" : args.toString()); }
}
