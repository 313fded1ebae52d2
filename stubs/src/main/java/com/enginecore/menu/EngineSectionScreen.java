// Replacement for engine-core's EngineSectionScreen: the caller's widgets, then one widget per option of
// buildSpec(), then Reset and Done, with the preview in a box beside them; closing saves and goes back.
package com.enginecore.menu;

import com.enginecore.config.ConfigSpec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public abstract class EngineSectionScreen extends Screen {
    private static final int LEFT = 10, TOP = 30, WIDTH = 200, HEIGHT = 20, GAP = 24;

    private final Screen parent;
    private final @Nullable SectionPreview preview;
    private final Runnable save;

    protected EngineSectionScreen(Screen parent, Component title, @Nullable SectionPreview preview, Runnable save) {
        super(title);
        this.parent = parent;
        this.preview = preview;
        this.save = save;
    }

    protected abstract ConfigSpec<?> buildSpec();

    /** Widgets above the options; returns the y below them. */
    protected int addWidgetsBefore(int left, int y, int w, int h, int gap) {
        return y;
    }

    @Override
    protected void init() {
        int y = addWidgetsBefore(LEFT, TOP, WIDTH, HEIGHT, GAP);
        ConfigSpec<?> spec = buildSpec();
        for (AbstractWidget widget : spec.widgets(LEFT, y, WIDTH, HEIGHT, GAP)) {
            addRenderableWidget(widget);
            y += GAP;
        }
        addRenderableWidget(Button.builder(Component.literal("Reset"), b -> {
            spec.reset();
            rebuild();
        }).bounds(LEFT, y, WIDTH / 2 - 2, HEIGHT).build());
        addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose())
                .bounds(LEFT + WIDTH / 2, y, WIDTH / 2, HEIGHT).build());
    }

    /** Lays the widgets out again. */
    protected void rebuild() {
        rebuildWidgets();
    }

    @Override
    public void added() {
        if (preview != null) preview.onOpen();
    }

    @Override
    public void removed() {
        if (preview != null) preview.onClose();
    }

    @Override
    public void onClose() {
        save.run();
        minecraft.setScreen(parent);
    }

    @Override
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        if (preview == null) return;
        List<String> drawn = new ArrayList<>();
        preview.render(new GuiGraphicsExtractor(drawn), LEFT + WIDTH + 20, TOP, width - LEFT, height - TOP, 0f, 0f);
        for (String line : drawn) graphics.drawn.add("  preview " + line);
    }
}
