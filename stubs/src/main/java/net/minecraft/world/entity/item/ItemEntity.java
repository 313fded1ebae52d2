// Stand-in for Minecraft's ItemEntity: a stack lying on the ground.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(ItemStack item) {
        super("item");
        this.item = item;
    }

    public ItemStack getItem() { return item; }
}
