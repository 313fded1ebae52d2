// Stand-in for Minecraft's Screen: a title and widgets, laid out by init(); rendering records the title and
// each widget's text and tooltip.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() { return title; }
    public List<AbstractWidget> children() { return widgets; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        rebuildWidgets();
    }

    protected void init() {}

    protected void rebuildWidgets() {
        widgets.clear();
        init();
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** Called when the screen is set, before init. */
    public void added() {}

    /** Called when another screen replaces this one. */
    public void removed() {}

    public void onClose() {
        minecraft.setScreen(null);
    }

    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawn.add("screen " + title.getString());
        for (AbstractWidget widget : widgets) {
            Component tooltip = widget.getTooltip();
            graphics.drawn.add("  [" + widget.getMessage().getString() + "]" + (tooltip == null ? "" : " " + tooltip.getString()));
        }
    }
}
