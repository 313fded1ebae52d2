package com.fentelix.client;

import com.enginecore.util.PlayerDataMap;

import java.util.UUID;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;

/** Tracks the last sword held per player so it can be sheathed. */
public final class HeldSwordMemory {

    /**
     * One remembered sword copy per player, keyed by UUID, until clear().
     */
    private static final PlayerDataMap<ItemStack> LAST_HELD_SWORD = PlayerDataMap.create();

    private HeldSwordMemory() {
    }

    /**
     * Updates memory from the current main-hand item, and returns the
     * sword to display this frame (empty when one is being held).
     */
    public static ItemStack updateAndResolve(UUID uuid, ItemStack mainHand) {
        boolean holdingSword = !mainHand.isEmpty() && mainHand.is(ItemTags.SWORDS);

        if (holdingSword) {
            // Only re-copy the stack when the held item actually changed.
            ItemStack remembered = LAST_HELD_SWORD.get(uuid).orElse(null);
            // Compares the item and its components, so another stack of the same sword type
            // (other enchantments, damage or name) replaces the older copy.
            if (remembered == null || !ItemStack.isSameItemSameComponents(remembered, mainHand)) {
                // A copy, so later changes to the held stack do not alter what is shown sheathed.
                LAST_HELD_SWORD.put(uuid, mainHand.copy());
            }
            return ItemStack.EMPTY; // a sword is in hand, don't show a second one
        }

        // Not holding a sword: returns the last one seen, or EMPTY if this player never held one.
        return LAST_HELD_SWORD.getOr(uuid, ItemStack.EMPTY);
    }

    public static void clear() {
        LAST_HELD_SWORD.clear();
    }
}
