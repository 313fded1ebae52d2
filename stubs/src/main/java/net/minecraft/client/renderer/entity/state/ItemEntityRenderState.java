// Stand-in for Minecraft's ItemEntityRenderState: the stack of an item on the ground.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.item.ItemStack;

public class ItemEntityRenderState {
    public ItemStack item = ItemStack.EMPTY;
}
