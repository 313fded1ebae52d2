// Replacement for engine-core's SectionPreview: what a section screen draws in the box beside its widgets.
package com.enginecore.menu;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface SectionPreview {
    void render(GuiGraphicsExtractor graphics, int x1, int y1, int x2, int y2, float dragYaw, float dragPitch);

    /** Runs when the section screen opens. */
    default void onOpen() {}

    /** Runs when the section screen closes. */
    default void onClose() {}
}
