// Stand-in for Minecraft's Inventory: 36 non-equipment slots (0-8 the hotbar), the off hand and the
// selected hotbar slot.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    private ItemStack offhand = ItemStack.EMPTY;
    private int selected;

    public NonNullList<ItemStack> getNonEquipmentItems() { return items; }
    public int getSelectedSlot() { return selected; }
    /**
     * No check here; Minecraft throws for a slot outside the hotbar's 0-8.
     */
    public void setSelectedSlot(int slot) { selected = slot; }
    public ItemStack getSelectedItem() { return items.get(selected); }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
    public ItemStack getOffhand() { return offhand; }
    public void setOffhand(ItemStack stack) { offhand = stack; }
}
