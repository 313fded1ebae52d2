// Stand-in for Minecraft's LivingEntity: the items in hand and the hand whose item is in use.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private @Nullable InteractionHand usedHand;

    protected LivingEntity(String name) {
        super(name);
    }

    public abstract ItemStack getItemInHand(InteractionHand hand);

    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public boolean isUsingItem() { return usedHand != null; }
    public InteractionHand getUsedItemHand() { return usedHand == null ? InteractionHand.MAIN_HAND : usedHand; }
    /**
     * Sets the hand even if it is empty or one is already in use; Minecraft ignores both cases.
     */
    public void startUsingItem(InteractionHand hand) { usedHand = hand; }
    public void stopUsingItem() { usedHand = null; }
}
