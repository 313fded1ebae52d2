package com.fentelix.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;

/**
 * Tracks the local player's sword across tool switches. When a sword is in the main
 * hand it's recorded as the one to sheathe and nothing is drawn on the hip. When a
 * tool/bow/etc is held, the last seen sword is shown on the hip. The result is
 * published to other players every tick.
 */
public final class LocalSwordTracker {
    /** The last sword held — what's drawn on the hip while another item is active. */
    private static ItemStack lastHeldSword = ItemStack.EMPTY;

    private LocalSwordTracker() {}

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(LocalSwordTracker::onClientTick);
    }

    /**
     * With no player, the remembered sword resets, so a sword from an earlier session never
     * reappears on the hip.
     */
    private static void onClientTick(Minecraft client) {
        if (client.player == null) {
            lastHeldSword = ItemStack.EMPTY;
            LocalHipSword.set(null);
            return;
        }

        ItemStack mainHand = client.player.getMainHandItem();
        if (!mainHand.isEmpty() && mainHand.is(ItemTags.SWORDS)) {
            // The copy keeps later changes to the held stack from altering the remembered one.
            lastHeldSword = mainHand.copy();  // a sword is out — sheathe it after the swap
            // EMPTY and null both count as "nothing sheathed" in SwordSync.publishLocal.
            LocalHipSword.set(ItemStack.EMPTY);  // nothing extra drawn; your hand holds it
        } else {
            // A tool is out (or empty hand) — put the last sword back on the hip.
            LocalHipSword.set(lastHeldSword);
        }
        // Publish the sheathed sword to other EngineCore-enabled players.
        SwordSync.publishLocal();
    }
}
