// Replacement for engine-core's Keybinds: a config key that opens a menu.
package com.enginecore.keybind;

import com.enginecore.menu.SectionMenu;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;

public final class Keybinds {
    private Keybinds() {}

    /** A key mapping for the GLFW key; each press opens the menu at the next client tick. */
    public static KeyMapping registerConfigKey(String translationKey, int glfwKey, SectionMenu menu) {
        KeyMapping key = new KeyMapping(translationKey, glfwKey, "key.categories.misc");
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (key.consumeClick()) menu.open();
        });
        return key;
    }
}
