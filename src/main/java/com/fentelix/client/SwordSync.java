package com.fentelix.client;

import com.enginecore.net.StateSync;
import com.enginecore.util.ItemIds;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Synced who-has-what-sheathed store — a thin wrapper over {@link StateSync}. The local
 * player's sheathed sword + placement is written here, and other players' states are
 * read back from it.
 */
public final class SwordSync {
    /**
     * Every client must use this same id and the same SwordState shape to read each other's
     * states.
     */
    public static final StateSync<SwordState> SYNC =
        StateSync.ofJson(Identifier.parse("arsenalplus:sword"), SwordState.class);

    private SwordSync() {}

    /** Publish the local player's sheathed sword + placement (called each client tick). */
    public static void publishLocal() {
        ItemStack sword = LocalHipSword.get();
        // Clearing the local entry stops other players drawing a sword on this player while it is
        // in hand.
        if (sword == null || sword.isEmpty()) {
            SYNC.setLocal(null);
            return;
        }
        FenteLixConfig cfg = FenteLixConfig.get();
        // A fresh state each tick, copied from the current config.
        SwordState s = new SwordState();
        // Only the item id is sent, so enchantments and custom names are not synced.
        s.swordId = ItemIds.nameOf(sword.getItem());
        s.back = cfg.swordOnBack;
        s.scale = cfg.scale;
        s.posX = cfg.posX; s.posY = cfg.posY; s.posZ = cfg.posZ;
        s.rotX = cfg.rotX; s.rotY = cfg.rotY; s.rotZ = cfg.rotZ;
        SYNC.setLocal(s);
    }

    /** The sword a synced player has sheathed, or empty if none is synced. */
    public static Optional<SwordState> get(UUID player) {
        return SYNC.get(player);
    }
}
