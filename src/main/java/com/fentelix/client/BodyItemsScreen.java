/*
 * Config screen for the body-item list: an id field with Add, a row to step through, label and
 * delete the selected entry, placement and enabled toggles, then the selected entry's transform
 * fields from FenteLixMenu.bodyItemSpec. The list lives in the shared config, and the base screen
 * saves through HOLDER. Each change to the list or selection also updates PreviewOverrides so one
 * entry is previewed, then calls rebuild so the widgets match the new state.
 */
package com.fentelix.client;

import com.enginecore.config.ConfigSpec;
import com.enginecore.menu.EngineSectionScreen;
import com.enginecore.util.ItemIds;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Add body items + edit the selected cluster: place, enabled, position/rotation/scale. */
public class BodyItemsScreen extends EngineSectionScreen {

    private int selected;
    private EditBox addField;

    public BodyItemsScreen(Screen parent) {
        super(parent, Component.literal("Arsenal+ — Items"),
                FenteLixMenu.swordPreview(), FenteLixConfig.HOLDER::save);
    }

    private FenteLixConfig cfg() {
        return FenteLixConfig.get();
    }

    /**
     * Returns 0 on an empty list without touching selected; otherwise clamps it, e.g. 5 with three
     * items becomes 2.
     */
    private int clampSelection() {
        if (cfg().bodyItems.isEmpty()) return 0;
        selected = Math.max(0, Math.min(selected, cfg().bodyItems.size() - 1));
        return selected;
    }

    @Override
    protected void init() {
        // A null preview makes the renderer draw the real configured list instead of one entry.
        PreviewOverrides.setBodyItem(
                cfg().bodyItems.isEmpty() ? null : cfg().bodyItems.get(clampSelection()));
        super.init();
    }

    @Override
    protected ConfigSpec<?> buildSpec() {
        if (cfg().bodyItems.isEmpty()) return ConfigSpec.empty();
        return FenteLixMenu.bodyItemSpec(cfg().bodyItems.get(clampSelection()));
    }

    @Override
    protected int addWidgetsBefore(int left, int y, int w, int h, int gap) {
        // Add new body item
        addField = new EditBox(font, left, y, w - 56, h, Component.literal("item id"));
        addField.setMaxLength(256);
        addField.setValue("minecraft:");
        addRenderableWidget(addField);
        addRenderableWidget(Button.builder(Component.literal("Add"), b -> addBodyItem())
                .bounds(left + w - 52, y, 52, h).build());
        y += gap;

        if (cfg().bodyItems.isEmpty()) return y;

        // Selected cluster controls
        int index = clampSelection();
        FenteLixConfig.BodyItem item = cfg().bodyItems.get(index);
        addRenderableWidget(Button.builder(Component.literal("<"), b -> cycleSelection(-1))
                .bounds(left, y, 18, h).build());
        // Label-only button with a no-op action showing the id and 1-based position, e.g. index 0
        // of 3 reads (1/3); it spans left+20 to left+w-62, between the < and > buttons.
        addRenderableWidget(Button.builder(
                        Component.literal(item.itemId + "  (" + (index + 1) + "/" + cfg().bodyItems.size() + ")"),
                        b -> {}).bounds(left + 20, y, w - 82, h).build());
        addRenderableWidget(Button.builder(Component.literal(">"), b -> cycleSelection(1))
                .bounds(left + w - 60, y, 18, h).build());
        addRenderableWidget(Button.builder(Component.literal("Del"), b -> removeSelected())
                .bounds(left + w - 40, y, 40, h).build());
        y += gap;

        // Quick toggles
        addRenderableWidget(Button.builder(placementText(item), b -> {
            // Flips between the two values; any placement other than back, in any case, counts as
            // hip, so the first click sets back. The message is updated in place with no rebuild.
            item.placement = item.isBack() ? "hip" : "back";
            b.setMessage(placementText(item));
        }).bounds(left, y, w / 2 - 2, h).build());
        addRenderableWidget(Button.builder(enabledText(item), b -> {
            item.enabled = !item.enabled;
            b.setMessage(enabledText(item));
        }).bounds(left + w / 2, y, w / 2, h).build());
        return y + gap;
    }

    private void cycleSelection(int delta) {
        int count = cfg().bodyItems.size();
        if (count == 0) return;
        // Wraps both ways: with 3 items at index 0 and delta -1, -1 % 3 is -1, adding 3 gives 2,
        // and % 3 keeps 2.
        selected = ((clampSelection() + delta) % count + count) % count;
        PreviewOverrides.setBodyItem(cfg().bodyItems.get(selected));
        rebuild();
    }

    private void removeSelected() {
        if (cfg().bodyItems.isEmpty()) return;
        cfg().bodyItems.remove(clampSelection());
        // Keeps the index valid after removal: deleting index 2 of 3 leaves two items and selects
        // index 1; an emptied list gives 0.
        selected = Math.max(0, Math.min(selected, Math.max(0, cfg().bodyItems.size() - 1)));
        PreviewOverrides.setBodyItem(
                cfg().bodyItems.isEmpty() ? null : cfg().bodyItems.get(clampSelection()));
        rebuild();
    }

    private void addBodyItem() {
        if (addField == null) return;
        String id = addField.getValue().trim();
        // Blank ids and ids that fail ItemIds.isValid are ignored with no message; a new entry
        // starts as hip with an identity transform and becomes the selection.
        if (id.isEmpty() || !ItemIds.isValid(id)) return;
        FenteLixConfig.BodyItem item = new FenteLixConfig.BodyItem();
        item.itemId = id;
        cfg().bodyItems.add(item);
        selected = cfg().bodyItems.size() - 1;
        PreviewOverrides.setBodyItem(item);
        rebuild();
    }

    private static Component placementText(FenteLixConfig.BodyItem item) {
        return Component.literal("Place: " + (item.isBack() ? "BACK" : "HIP"));
    }

    private static Component enabledText(FenteLixConfig.BodyItem item) {
        return Component.literal("Item: " + (item.enabled ? "ON" : "OFF"));
    }
}
