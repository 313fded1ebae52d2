package com.fentelix.client;

import com.enginecore.config.ConfigHolder;
import com.enginecore.util.ItemIds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * User-editable settings for the FenteLix renderer, persisted through
 * engine-core's ConfigHolder.
 */
public class FenteLixConfig {

    public boolean showOnOthers = true;

    /**
     * These defaults are repeated in resetSword(). Change both together.
     */
    public float scale = 1.26f;
    public float posX = -0.18f;
    public float posY = 0.1f;
    public float posZ = 0.06f;

    public float rotX = 12f;
    public float rotY = 15f;
    public float rotZ = 290f;

    public boolean swordOnBack = false;

    // --- Shield (off-hand) ---------------------------------------------
    /** Master toggle for the shield render. */
    public boolean shieldEnabled = true;

    /**
     * These defaults are repeated in resetShield(). Change both together.
     */
    public float shieldPosX = 0f, shieldPosY = 0f, shieldPosZ = 0f;
    public float shieldRotX = 0f, shieldRotY = 0f, shieldRotZ = 0f;
    public float shieldScale = 1f;

    // --- Blocking pose -------------------------------------------------
    public float shieldBlockPosX = 0f, shieldBlockPosY = 0f, shieldBlockPosZ = 0f;
    public float shieldBlockRotX = 0f, shieldBlockRotY = 0f, shieldBlockRotZ = 0f;
    public float shieldBlockScale = 1f;

    // --- First-person held sword ---------------------------------------
    /** Also render your own held sword in first person. */
    public boolean fpSwordEnabled = true;
    public float fpSwordScale = 1f;
    public float fpSwordPosX = 0f, fpSwordPosY = 0f, fpSwordPosZ = 0f;

    // --- Sword fire ----------------------------------------------------
    public boolean fireEnabled = true;
    public float firePosX = 0f, firePosY = 0f;
    public float fireScale = 1f;
    public float fireOpacity = 0.9f;

    /** Items shown on your body (hip/back), rendered in third person. */
    public List<BodyItem> bodyItems = new ArrayList<>();

    /** Per-item dropped-item scale rules. */
    public List<DroppedItemSize> droppedItems = new ArrayList<>();

    /** One dropped-item scale rule, matched by item id. */
    public static class DroppedItemSize {
        public String itemId = "minecraft:totem_of_undying";
        public boolean enabled = true;
        /** Multiplier applied to dropped items when this rule matches. */
        public float multiplier = 2f;

        /**
         * A cached lookup that is not saved. It must be cleared with invalidate() whenever itemId
         * changes, or the old item is kept.
         */
        private transient Item resolved;

        public Item item() {
            // Resolved once per invalidate(). An unknown id caches AIR and is not looked up again.
            if (resolved == null) resolved = ItemIds.itemOrAir(itemId);
            return resolved;
        }

        public void invalidate() {
            resolved = null;
        }

        /** Just the drop size (itemId/enabled are managed by the list). */
        public void reset() {
            multiplier = 2f;
        }
    }

    /** The multiplier for a dropped item, or 1f when no enabled rule matches. */
    public float droppedMultiplier(Item item) {
        // List order matters: the first enabled rule for the item wins, and later duplicates are
        // ignored.
        for (DroppedItemSize rule : droppedItems) {
            if (rule.enabled && rule.item() == item) return rule.multiplier;
        }
        // 1f leaves the dropped item at its normal size.
        return 1f;
    }

    /** One configurable body item. */
    public static class BodyItem {
        public String itemId = "minecraft:diamond_pickaxe";
        /** "hip" or "back". */
        public String placement = "hip";
        public boolean enabled = true;

        /** Custom position / rotation / scale; reset() puts these back to default. */
        public float posX = 0f, posY = 0f, posZ = 0f;
        public float rotX = 0f, rotY = 0f, rotZ = 0f;
        public float scale = 1f;

        private transient Item resolved;

        public Item item() {
            if (resolved == null) {
                // Any exception from the lookup also caches AIR, which the renderer skips.
                try {
                    resolved = ItemIds.itemOrAir(itemId);
                } catch (Exception e) {
                    resolved = Items.AIR;
                }
            }
            return resolved;
        }

        public void invalidate() {
            resolved = null;
        }

        public boolean isBack() {
            // Case-insensitive. Null or any value other than "back" means hip.
            return "back".equalsIgnoreCase(placement);
        }

        /** Just the transform values (itemId/placement/enabled are kept). */
        public void reset() {
            posX = 0f;
            posY = 0f;
            posZ = 0f;
            rotX = 0f;
            rotY = 0f;
            rotZ = 0f;
            scale = 1f;
        }
    }

    /** Resets the sword transform to its defaults. */
    public void resetSword() {
        scale = 1.26f;
        posX = -0.18f;
        posY = 0.1f;
        posZ = 0.06f;
        rotX = 12f;
        rotY = 15f;
        rotZ = 290f;
    }

    /** Resets the shield transform to its defaults. */
    public void resetShield() {
        shieldScale = 1f;
        shieldPosX = 0f;
        shieldPosY = 0f;
        shieldPosZ = 0f;
        shieldRotX = 0f;
        shieldRotY = 0f;
        shieldRotZ = 0f;
    }

    /**
     * FenteLixConfig::new supplies the field defaults above.
     */
    public static final ConfigHolder<FenteLixConfig> HOLDER =
            ConfigHolder.of("arsenalplus", FenteLixConfig.class, FenteLixConfig::new);

    public static FenteLixConfig get() {
        return HOLDER.get();
    }

    /**
     * Saves whatever instance HOLDER holds, which is the one get() returns.
     */
    public void save() {
        HOLDER.save();
    }
}
