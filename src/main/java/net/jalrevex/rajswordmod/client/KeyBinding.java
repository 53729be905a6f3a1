/*
 * Declares the awaken key mapping. ModClientModEvents registers it and polls it on each client
 * tick to send the awaken request to the server.
 */
package net.jalrevex.rajswordmod.client;

import net.minecraft.client.KeyMapping;

public class KeyBinding {
    public static final String KEY_CATEGORY = "key.categories.rajswordmod";
    public static final String KEY_AWAKEN = "key.rajswordmod.awaken";

    /** GLFW key code 82, the R key. */
    public static final KeyMapping AWAKEN_KEY = new KeyMapping(KEY_AWAKEN, 82, KEY_CATEGORY);
}
