// Replacement for engine-core's SectionMenu: a screen with one button per section. A spec section opens a
// section screen over its spec and preview; a custom section opens the screen its factory makes.
package com.enginecore.menu;

import com.enginecore.config.ConfigSpec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public final class SectionMenu {
    private final String title;
    private final Map<String, Function<Screen, ? extends Screen>> sections = new LinkedHashMap<>();
    private Runnable closeAction = () -> {};

    private SectionMenu(String title) {
        this.title = title;
    }

    public static SectionMenu create(String title) {
        return new SectionMenu(title);
    }

    public SectionMenu section(String name, Supplier<? extends ConfigSpec<?>> spec) {
        return section(name, spec, null);
    }

    public SectionMenu section(String name, Supplier<? extends ConfigSpec<?>> spec, @Nullable SectionPreview preview) {
        return customSection(name, parent -> new EngineSectionScreen(parent, Component.literal(name), preview,
                () -> closeAction.run()) {
            @Override
            protected ConfigSpec<?> buildSpec() {
                return spec.get();
            }
        });
    }

    /** A section whose screen the factory makes, given the menu screen as its parent. */
    public SectionMenu customSection(String name, Function<Screen, ? extends Screen> factory) {
        sections.put(name, factory);
        return this;
    }

    /** Runs when the menu screen closes. */
    public SectionMenu onClose(Runnable action) {
        closeAction = action;
        return this;
    }

    public Screen screen(@Nullable Screen parent) {
        return new Screen(Component.literal(title)) {
            @Override
            protected void init() {
                int y = 30;
                for (Map.Entry<String, Function<Screen, ? extends Screen>> section : sections.entrySet()) {
                    addRenderableWidget(Button.builder(Component.literal(section.getKey()),
                            b -> minecraft.setScreen(section.getValue().apply(this))).bounds(10, y, 200, 20).build());
                    y += 24;
                }
            }

            @Override
            public void onClose() {
                closeAction.run();
                minecraft.setScreen(parent);
            }
        };
    }

    public void open() {
        Minecraft mc = Minecraft.getInstance();
        mc.setScreen(screen(mc.screen));
    }
}
