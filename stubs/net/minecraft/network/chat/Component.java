// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.network.chat;

import java.util.List;

/** Text as a translation key with its arguments and style (the stand-in renders no text). */
public interface Component {
    String getKey();

    List<Object> getArgs();

    Style m_7383_();

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args);
    }
}
