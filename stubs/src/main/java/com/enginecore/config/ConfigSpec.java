// Replacement for engine-core's ConfigSpec: the options of one config object (toggles and float sliders,
// each with an optional tooltip), their widgets, and a reset to a fresh object's values.
package com.enginecore.config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public final class ConfigSpec<T> {
    private final T target;
    private final Supplier<T> factory;
    private final List<Option> options = new ArrayList<>();

    private ConfigSpec(T target, Supplier<T> factory) {
        this.target = target;
        this.factory = factory;
    }

    public static <T> ConfigSpec<T> of(T target, Supplier<T> factory) {
        return new ConfigSpec<>(target, factory);
    }

    public static ConfigSpec<Object> empty() {
        return new ConfigSpec<>(null, () -> null);
    }

    public ConfigSpec<T> toggle(String label, Predicate<T> get, BiConsumer<T, Boolean> set) {
        return toggle(label, get, set, "ON", "OFF");
    }

    public ConfigSpec<T> toggle(String label, Predicate<T> get, BiConsumer<T, Boolean> set,
                                String onText, String offText) {
        options.add(new Option() {
            Component text() {
                return Component.literal(label + ": " + (get.test(target) ? onText : offText));
            }

            @Override AbstractWidget widget(int x, int y, int w, int h) {
                return Button.builder(text(), b -> {
                    set.accept(target, !get.test(target));
                    b.setMessage(text());
                }).bounds(x, y, w, h).build();
            }

            @Override void reset(T defaults) { set.accept(target, get.test(defaults)); }
        });
        return this;
    }

    public ConfigSpec<T> floatSlider(String label, float min, float max, Function<T, Float> get, BiConsumer<T, Float> set) {
        return floatSlider(label, min, max, get, set, Formats.PLAIN);
    }

    public ConfigSpec<T> floatSlider(String label, float min, float max, Function<T, Float> get, BiConsumer<T, Float> set,
                                     Function<Float, String> format) {
        options.add(new Option() {
            @Override AbstractWidget widget(int x, int y, int w, int h) {
                return new AbstractSliderButton(x, y, w, h, Component.literal(label),
                        (get.apply(target) - min) / (max - min)) {
                    { updateMessage(); }

                    @Override protected void updateMessage() {
                        setMessage(Component.literal(label + ": " + format.apply(get.apply(target))));
                    }

                    @Override protected void applyValue() { set.accept(target, (float) (min + value * (max - min))); }
                };
            }

            @Override void reset(T defaults) { set.accept(target, get.apply(defaults)); }
        });
        return this;
    }

    /** Sets the tooltip of the option added last. */
    public ConfigSpec<T> tooltip(String text) {
        options.get(options.size() - 1).tooltip = text;
        return this;
    }

    /** Puts every option back to its value in a fresh object from the factory. */
    public void reset() {
        T defaults = factory.get();
        for (Option option : options) option.reset(defaults);
    }

    /** One widget for each option, one under another from y. */
    public List<AbstractWidget> widgets(int x, int y, int w, int h, int gap) {
        List<AbstractWidget> widgets = new ArrayList<>();
        for (Option option : options) {
            AbstractWidget widget = option.widget(x, y, w, h);
            if (option.tooltip != null) widget.setTooltip(Component.literal(option.tooltip));
            widgets.add(widget);
            y += gap;
        }
        return widgets;
    }

    private abstract class Option {
        String tooltip;

        abstract AbstractWidget widget(int x, int y, int w, int h);

        abstract void reset(T defaults);
    }
}
