// Stand-in for Minecraft's Mth: the helpers the code calls.
package net.minecraft.util;

public final class Mth {
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

    private Mth() {}

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
