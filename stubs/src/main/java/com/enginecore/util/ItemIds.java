// Replacement for engine-core's ItemIds: item ids to items and stacks, and back.
package com.enginecore.util;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class ItemIds {
    private ItemIds() {}

    /** True when the id parses and names a registered item. */
    public static boolean isValid(String id) {
        Identifier parsed = Identifier.tryParse(id);
        return parsed != null && Items.byId(parsed) != null;
    }

    public static Item itemOrAir(String id) {
        Identifier parsed = Identifier.tryParse(id);
        Item item = parsed == null ? null : Items.byId(parsed);
        return item == null ? Items.AIR : item;
    }

    public static String nameOf(Item item) {
        return item.id().toString();
    }

    /** One of the item, or EMPTY for an unknown id. */
    public static ItemStack stack(String id) {
        Item item = itemOrAir(id);
        return item == Items.AIR ? ItemStack.EMPTY : new ItemStack(item);
    }
}
