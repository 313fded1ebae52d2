package com.fentelix.client;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * The local player's sheathed sword, as {@link LocalSwordTracker} last set it: null when there is no
 * player, EMPTY while the sword is in hand.
 */
public final class LocalHipSword {
    private static @Nullable ItemStack sword;

    private LocalHipSword() {}

    public static @Nullable ItemStack get() { return sword; }

    public static void set(@Nullable ItemStack stack) { sword = stack; }
}
