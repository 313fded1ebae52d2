package com.fentelix.util;

import net.minecraft.core.NonNullList;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Finds which of the player's <b>sword</b> items to render as the visual sheath.
 *
 * <p>The actual item from the player's own inventory is used. Any sword in the non-equipment
 * inventory (other than the one in the selected slot) qualifies. When there are several, the
 * <b>toughest</b> wins — highest {@code maxDamage}.
 */
public final class SwordFinder {

    private SwordFinder() {}

    /**
     * The sword to show as sheathed, or {@link ItemStack#EMPTY} if there's no spare sword
     * (nothing to sheath). When several swords exist, the toughest (by {@code maxDamage}) is chosen.
     */
    public static ItemStack findSheathedSword(Player player) {
        Inventory inv = player.getInventory();
        int heldSlot = inv.getSelectedSlot();
        NonNullList<ItemStack> main = inv.getNonEquipmentItems();

        ItemStack best = ItemStack.EMPTY;
        // Starting at MIN_VALUE lets the first sword found win, even one with max damage 0.
        int bestTier = Integer.MIN_VALUE;

        for (int i = 0; i < main.size(); i++) {
            if (i == heldSlot) continue;
            ItemStack stack = main.get(i);
            if (stack.isEmpty() || !stack.is(ItemTags.SWORDS)) continue;

            // Rank strictly by toughness (maxDamage). Ties keep the first found.
            int tier = stack.getMaxDamage();
            // Strict comparison keeps the earliest slot on ties.
            if (tier > bestTier) {
                bestTier = tier;
                best = stack;
            }
        }

        // This is the inventory's own stack object, or EMPTY when no slot other than the selected
        // one holds a sword.
        return best;
    }
}
