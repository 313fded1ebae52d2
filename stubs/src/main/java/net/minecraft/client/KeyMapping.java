// Stand-in for Minecraft's KeyMapping: counts the presses of its key until they are consumed.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final int key;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.key = key;
        ALL.add(this);
    }

    /** A press of this GLFW key code. */
    public static void click(int key) {
        for (KeyMapping mapping : ALL) if (mapping.key == key) mapping.clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
