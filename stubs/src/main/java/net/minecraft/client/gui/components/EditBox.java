// Stand-in for Minecraft's EditBox: a text field; its text is its value.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component narration) {
        super(x, y, width, height, narration);
    }

    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public String getValue() { return value; }
    public void setValue(String text) { value = text.length() > maxLength ? text.substring(0, maxLength) : text; }
    /**
     * Returns the typed text, whereas Minecraft's EditBox keeps the narration it was built with as
     * its message.
     */
    @Override public Component getMessage() { return Component.literal(value); }
}
