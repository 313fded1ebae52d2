// Stand-in for Minecraft's AbstractWidget: bounds, text and tooltip.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractWidget {
    protected final int x, y, width, height;
    private Component message;
    private @Nullable Component tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public @Nullable Component getTooltip() { return tooltip; }
    /**
     * Takes a Component here; Minecraft's setTooltip takes a Tooltip object.
     */
    public void setTooltip(@Nullable Component tooltip) { this.tooltip = tooltip; }

    /** A left click on the widget. */
    public void onClick() {}
}
