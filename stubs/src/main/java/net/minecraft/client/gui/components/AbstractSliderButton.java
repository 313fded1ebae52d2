// Stand-in for Minecraft's AbstractSliderButton: a value from 0 to 1.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    /** Moves the slider, as a drag does. */
    public void setValue(double value) {
        this.value = Math.max(0.0, Math.min(1.0, value));
        applyValue();
        updateMessage();
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();
}
