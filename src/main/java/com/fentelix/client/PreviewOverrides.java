package com.fentelix.client;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Substitutes what a section's preview model draws without touching the live world —
 * so, for example, the Sword tab shows the sword you'd actually sheathe.
 */
public final class PreviewOverrides {
    /**
     * One client-wide override slot per kind; the preview open hooks set it and clear() resets it.
     */
    private static ItemStack sword;
    private static FenteLixConfig.BodyItem bodyItem;

    private PreviewOverrides() {}

    /** Sword to draw in place of the held one, or null for the real thing. */
    public static @Nullable ItemStack sword() { return sword; }

    public static void setSword(@Nullable ItemStack stack) { sword = stack; }

    /** Body-item slot being edited by the preview, or null for the real equipment. */
    public static @Nullable FenteLixConfig.BodyItem bodyItem() { return bodyItem; }

    public static void setBodyItem(@Nullable FenteLixConfig.BodyItem item) { bodyItem = item; }

    /** Drop every substitution (preview model closing). */
    public static void clear() {
        // Both are dropped together, so closing any preview also removes the other kind's
        // override.
        sword = null;
        bodyItem = null;
    }
}
