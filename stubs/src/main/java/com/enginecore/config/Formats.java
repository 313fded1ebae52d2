// Replacement for engine-core's slider formats.
package com.enginecore.config;

import java.util.Locale;
import java.util.function.Function;

public final class Formats {
    public static final Function<Float, String> MULTIPLIER = v -> String.format(Locale.ROOT, "%.2fx", v);
    public static final Function<Float, String> DEGREES = v -> Math.round(v) + "°";
    /** For sliders given no format. */
    static final Function<Float, String> PLAIN = v -> String.format(Locale.ROOT, "%.2f", v);

    private Formats() {}
}
