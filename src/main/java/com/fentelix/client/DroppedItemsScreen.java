/*
 * Config screen for dropped-item size rules, laid out like the body-item screen: an id field with
 * Add, a row to step through, label and delete the selected rule, an enabled toggle, then that
 * rule's fields from FenteLixMenu.droppedItemSpec. It passes no preview to the base screen and
 * sets no preview override; list and selection edits go straight into the shared config and
 * rebuild the widgets.
 */
package com.fentelix.client;

import com.enginecore.config.ConfigSpec;
import com.enginecore.menu.EngineSectionScreen;
import com.enginecore.util.ItemIds;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** List of item-size rules; select one to edit its options (including its scale). */
public class DroppedItemsScreen extends EngineSectionScreen {

    private int selected;
    private EditBox addField;

    public DroppedItemsScreen(Screen parent) {
        super(parent, Component.literal("Arsenal+ — Dropped Items"), null, FenteLixConfig.HOLDER::save);
    }

    private FenteLixConfig cfg() {
        return FenteLixConfig.get();
    }

    /**
     * Returns 0 on an empty list without touching selected; otherwise clamps it, e.g. 4 with two
     * rules becomes 1.
     */
    private int clampSelection() {
        if (cfg().droppedItems.isEmpty()) return 0;
        selected = Math.max(0, Math.min(selected, cfg().droppedItems.size() - 1));
        return selected;
    }

    @Override
    protected ConfigSpec<?> buildSpec() {
        // With no rules there is nothing to edit, so the spec is empty.
        if (cfg().droppedItems.isEmpty()) return ConfigSpec.empty();
        return FenteLixMenu.droppedItemSpec(cfg().droppedItems.get(clampSelection()));
    }

    @Override
    protected int addWidgetsBefore(int left, int y, int w, int h, int gap) {
        addField = new EditBox(font, left, y, w - 56, h, Component.literal("item id"));
        addField.setMaxLength(256);
        addField.setValue("minecraft:");
        addRenderableWidget(addField);
        addRenderableWidget(Button.builder(Component.literal("Add"), b -> addItem())
                .bounds(left + w - 52, y, 52, h).build());
        y += gap;

        // Only the add row is laid out when there are no rules.
        if (cfg().droppedItems.isEmpty()) return y;

        int index = clampSelection();
        FenteLixConfig.DroppedItemSize rule = cfg().droppedItems.get(index);
        addRenderableWidget(Button.builder(Component.literal("<"), b -> cycle(-1))
                .bounds(left, y, 18, h).build());
        addRenderableWidget(Button.builder(
                        Component.literal(rule.itemId + "  (" + (index + 1) + "/" + cfg().droppedItems.size() + ")"),
                        b -> {}).bounds(left + 20, y, w - 82, h).build());
        addRenderableWidget(Button.builder(Component.literal(">"), b -> cycle(1))
                .bounds(left + w - 60, y, 18, h).build());
        addRenderableWidget(Button.builder(Component.literal("Del"), b -> removeSelected())
                .bounds(left + w - 40, y, 40, h).build());
        y += gap;

        // Full-width toggle; a disabled rule stays listed, but droppedMultiplier skips it and
        // falls through to later rules or to 1.
        addRenderableWidget(Button.builder(enabledText(rule), b -> {
            rule.enabled = !rule.enabled;
            b.setMessage(enabledText(rule));
        }).bounds(left, y, w, h).build());
        return y + gap;
    }

    private void cycle(int delta) {
        int count = cfg().droppedItems.size();
        if (count == 0) return;
        // Wraps at both ends: with 4 rules, index 3 plus 1 gives 0.
        selected = ((clampSelection() + delta) % count + count) % count;
        rebuild();
    }

    private void removeSelected() {
        if (cfg().droppedItems.isEmpty()) return;
        cfg().droppedItems.remove(clampSelection());
        // Deleting the last of three rules (index 2) leaves index 1 selected.
        selected = Math.max(0, Math.min(selected, Math.max(0, cfg().droppedItems.size() - 1)));
        rebuild();
    }

    private void addItem() {
        if (addField == null) return;
        String id = addField.getValue().trim();
        // The new rule gets the default multiplier of 2 and is selected. An id already in the list
        // is still appended, but droppedMultiplier returns the first enabled match, so the earlier
        // rule wins.
        if (id.isEmpty() || !ItemIds.isValid(id)) return;
        FenteLixConfig.DroppedItemSize rule = new FenteLixConfig.DroppedItemSize();
        rule.itemId = id;
        cfg().droppedItems.add(rule);
        selected = cfg().droppedItems.size() - 1;
        rebuild();
    }

    private static Component enabledText(FenteLixConfig.DroppedItemSize rule) {
        return Component.literal("Rule: " + (rule.enabled ? "ON" : "OFF"));
    }
}
