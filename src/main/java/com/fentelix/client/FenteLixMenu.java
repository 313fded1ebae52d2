/*
 * Declares the mod's config menus as SectionMenu trees: a top menu whose two custom sections open
 * a PvP menu and a Cosmetics menu. Each section pairs a title with a ConfigSpec factory, which
 * binds slider and toggle widgets to config fields through getter and setter lambdas. Some
 * sections also have a live preview or their own screen. Every menu level saves
 * FenteLixConfig.HOLDER when it closes, so edits persist whichever menu the player leaves from.
 */
package com.fentelix.client;

import com.enginecore.config.ConfigSpec;
import com.enginecore.config.Formats;
import com.enginecore.menu.PlayerPreview;
import com.enginecore.menu.SectionMenu;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The mod menu, built with {@link SectionMenu}: a top dashboard with PvP and Cosmetics
 * categories, each opening its own sectioned menu. Closing any of them saves the config.
 */
public final class FenteLixMenu {

    /** Stand-in sword for the Sword section's preview when no sword is being sheathed. */
    private static ItemStack fallbackPreviewSword() { return new ItemStack(Items.DIAMOND_SWORD); }

    /**
     * The two shield sections share one ShieldPreview class; the boolean picks which field set it
     * reads, so Idle sliders move the false preview and Block sliders move the true one. Specs are
     * passed as method references rather than built values, so SectionMenu decides when each
     * ConfigSpec is constructed.
     */
    private static final SectionMenu PVP = SectionMenu.create("Arsenal+ — PvP")
        .section("Shield (Idle)", FenteLixMenu::shieldIdleSpec, new ShieldPreview(false))
        .section("Shield (Blocking)", FenteLixMenu::shieldBlockSpec, new ShieldPreview(true))
        .section("Fire", FenteLixMenu::fireSpec)
        .section("First-person Sword", FenteLixMenu::fpSwordSpec)
        .customSection("Dropped Items", DroppedItemsScreen::new)
        .onClose(FenteLixConfig.HOLDER::save);

    /**
     * swordPreview() runs once here, during class initialisation, but its open and close callbacks
     * only run when the Sword section's preview opens or closes.
     */
    private static final SectionMenu COSMETICS = SectionMenu.create("Arsenal+ — Cosmetics")
        .section("Sword", FenteLixMenu::swordSpec, swordPreview())
        .customSection("Items", BodyItemsScreen::new)
        .section("General", FenteLixMenu::generalSpec)
        .onClose(FenteLixConfig.HOLDER::save);

    /**
     * The lambdas read PVP and COSMETICS only when a tile is opened, so the top menu builds each
     * submenu's screen with the dashboard as its parent.
     */
    public static final SectionMenu MENU = SectionMenu.create("Arsenal+")
        .customSection("PvP", parent -> PVP.screen(parent))
        .customSection("Cosmetics", parent -> COSMETICS.screen(parent))
        .onClose(FenteLixConfig.HOLDER::save);

    private FenteLixMenu() {}

    /** Opens the mod menu at the top dashboard (the PvP / Cosmetics tiles). */
    public static void open() { MENU.open(); }

    /** The Sword tab's preview swaps the drawn sword to the one being sheathed. */
    static PlayerPreview swordPreview() {
        // The override lives only between preview open and close; clear() also drops any body-item
        // override, so an open body-item preview would lose its substitution as well.
        return new PlayerPreview()
            .onOpenDo(() -> {
                // LocalSwordTracker sets this to EMPTY while a sword is in the main hand and to
                // null when there is no player, so in both cases the preview falls back to the
                // diamond sword.
                ItemStack shown = LocalHipSword.get();
                PreviewOverrides.setSword(shown != null && !shown.isEmpty() ? shown : fallbackPreviewSword());
            })
            .onCloseDo(PreviewOverrides::clear);
    }
    // ---- Sword ----------------------------------------------------------------

    static ConfigSpec<FenteLixConfig> swordSpec() {
        // SwordSync.publishLocal copies placement, scale and all six position and rotation fields
        // into the synced state on every client tick, so slider changes reach other modded players
        // on the next tick.
        return FenteLixConfig.HOLDER.spec()
            .toggle("Placement", c -> c.swordOnBack, (c, v) -> c.swordOnBack = v, "BACK", "HIP")
                .tooltip("Wear the sword on your back or your right hip. Synced to other modded players.")
            .floatSlider("Scale", 0.3f, 4.0f, c -> c.scale, (c, v) -> c.scale = v, Formats.MULTIPLIER)
            .floatSlider("Pos X (out on hip)", -0.5f, 0.5f, c -> c.posX, (c, v) -> c.posX = v)
            .floatSlider("Pos Y (down leg)", -0.5f, 0.5f, c -> c.posY, (c, v) -> c.posY = v)
            .floatSlider("Pos Z (back)", -0.5f, 0.5f, c -> c.posZ, (c, v) -> c.posZ = v)
            .floatSlider("Rot Z (roll)", 0f, 360f, c -> c.rotZ, (c, v) -> c.rotZ = v, Formats.DEGREES)
            .floatSlider("Rot X (pitch)", 0f, 360f, c -> c.rotX, (c, v) -> c.rotX = v, Formats.DEGREES)
            .floatSlider("Rot Y (yaw)", 0f, 360f, c -> c.rotY, (c, v) -> c.rotY = v, Formats.DEGREES);
    }

    static ConfigSpec<FenteLixConfig> generalSpec() {
        // Only this flag is edited here; it controls drawing for other players, not what this
        // client publishes.
        return FenteLixConfig.HOLDER.spec()
            .toggle("Show on other players", c -> c.showOnOthers, (c, v) -> c.showOnOthers = v)
                .tooltip("Draws other players' sheathed sword on their hip. Real sword + their placement when they also run Arsenal+ on an EngineCore server; otherwise their last-held sword.");
    }

    // ---- Cosmetics ------------------------------------------------------------

    /** One body-item slot's editor. Parameterized so the editor screen can edit any slot. */
    static ConfigSpec<FenteLixConfig.BodyItem> bodyItemSpec(FenteLixConfig.BodyItem item) {
        // Unlike the other specs, which edit the global config through HOLDER.spec(), this one
        // edits whichever BodyItem slot object the caller passes in. It is paired with the slot's
        // no-argument constructor.
        return ConfigSpec.of(item, FenteLixConfig.BodyItem::new)
            .floatSlider("Scale", 0.3f, 3.0f, i -> i.scale, (i, v) -> i.scale = v, Formats.MULTIPLIER)
            .floatSlider("Pos X", -0.5f, 0.5f, i -> i.posX, (i, v) -> i.posX = v)
            .floatSlider("Pos Y", -0.5f, 0.5f, i -> i.posY, (i, v) -> i.posY = v)
            .floatSlider("Pos Z", -0.5f, 0.5f, i -> i.posZ, (i, v) -> i.posZ = v)
            .floatSlider("Rot Z", 0f, 360f, i -> i.rotZ, (i, v) -> i.rotZ = v, Formats.DEGREES)
            .floatSlider("Rot X", 0f, 360f, i -> i.rotX, (i, v) -> i.rotX = v, Formats.DEGREES)
            .floatSlider("Rot Y", 0f, 360f, i -> i.rotY, (i, v) -> i.rotY = v, Formats.DEGREES);
    }

    // ---- PvP (shield reposition / fire / first-person sword / dropped items) ---

    /** Shield reposition fields that apply when NOT blocking (the idle pose). */
    static ConfigSpec<FenteLixConfig> shieldIdleSpec() {
        // ShieldPreview draws only Pos X, Pos Y, Pos Z, Rot Z and Scale, so Rot X and Rot Y show
        // only in-game. Depth is faked as 4/(4−z): z=1.5 gives 1.6× and z=−1.5 gives about 0.73×,
        // both inside the 0.35–3.0 clamp. Pos X at ±1.5 shifts the preview by ±45 px.
        return FenteLixConfig.HOLDER.spec()
            .toggle("Shield reposition", c -> c.shieldEnabled, (c, v) -> c.shieldEnabled = v)
                .tooltip("Master toggle for both shield poses. Identity default = vanilla until you drag a slider.")
            .floatSlider("Idle Scale", 0.1f, 3.0f, c -> c.shieldScale, (c, v) -> c.shieldScale = v, Formats.MULTIPLIER)
            .floatSlider("Idle Pos X (side)", -1.5f, 1.5f, c -> c.shieldPosX, (c, v) -> c.shieldPosX = v)
            .floatSlider("Idle Pos Y (down)", -1.5f, 1.5f, c -> c.shieldPosY, (c, v) -> c.shieldPosY = v)
            .floatSlider("Idle Pos Z (fwd/back)", -1.5f, 1.5f, c -> c.shieldPosZ, (c, v) -> c.shieldPosZ = v)
            .floatSlider("Idle Rot X", 0f, 360f, c -> c.shieldRotX, (c, v) -> c.shieldRotX = v, Formats.DEGREES)
            .floatSlider("Idle Rot Y", 0f, 360f, c -> c.shieldRotY, (c, v) -> c.shieldRotY = v, Formats.DEGREES)
            .floatSlider("Idle Rot Z", 0f, 360f, c -> c.shieldRotZ, (c, v) -> c.shieldRotZ = v, Formats.DEGREES);
    }

    /** Shield reposition fields for the BLOCKING pose. */
    static ConfigSpec<FenteLixConfig> shieldBlockSpec() {
        // This section has no toggle of its own, so the block pose depends on shieldEnabled from
        // the Idle section. The tooltip is attached to the Block Scale slider.
        return FenteLixConfig.HOLDER.spec()
            .floatSlider("Block Scale", 0.1f, 3.0f, c -> c.shieldBlockScale, (c, v) -> c.shieldBlockScale = v, Formats.MULTIPLIER)
                .tooltip("Applies while you hold right-click to block. Gated by the toggle in the Idle section.")
            .floatSlider("Block Pos X (side)", -1.5f, 1.5f, c -> c.shieldBlockPosX, (c, v) -> c.shieldBlockPosX = v)
            .floatSlider("Block Pos Y (down)", -1.5f, 1.5f, c -> c.shieldBlockPosY, (c, v) -> c.shieldBlockPosY = v)
            .floatSlider("Block Pos Z (fwd/back)", -1.5f, 1.5f, c -> c.shieldBlockPosZ, (c, v) -> c.shieldBlockPosZ = v)
            .floatSlider("Block Rot X", 0f, 360f, c -> c.shieldBlockRotX, (c, v) -> c.shieldBlockRotX = v, Formats.DEGREES)
            .floatSlider("Block Rot Y", 0f, 360f, c -> c.shieldBlockRotY, (c, v) -> c.shieldBlockRotY = v, Formats.DEGREES)
            .floatSlider("Block Rot Z", 0f, 360f, c -> c.shieldBlockRotZ, (c, v) -> c.shieldBlockRotZ = v, Formats.DEGREES);
    }

    /** First-person fire overlay. */
    static ConfigSpec<FenteLixConfig> fireSpec() {
        // Opacity has no display format, so it shows as a raw 0–1 fraction, unlike the multiplier
        // and degree sliders.
        return FenteLixConfig.HOLDER.spec()
            .toggle("Fire overlay", c -> c.fireEnabled, (c, v) -> c.fireEnabled = v)
                .tooltip("First-person burning flames. Off = vanilla. Set yourself on fire, then tune Pos Y / Scale to push them to the bottom and Opacity to see through them.")
            .floatSlider("Fire Pos X", -1.0f, 1.0f, c -> c.firePosX, (c, v) -> c.firePosX = v)
            .floatSlider("Fire Pos Y (down)", -1.0f, 1.0f, c -> c.firePosY, (c, v) -> c.firePosY = v)
            .floatSlider("Fire Scale", 0.1f, 2.0f, c -> c.fireScale, (c, v) -> c.fireScale = v, Formats.MULTIPLIER)
            .floatSlider("Fire Opacity", 0.0f, 1.0f, c -> c.fireOpacity, (c, v) -> c.fireOpacity = v);
    }

    /** First-person (your own) held-sword reposition. */
    static ConfigSpec<FenteLixConfig> fpSwordSpec() {
        // Only scale and translation are exposed for the first-person sword; there are no rotation
        // sliders.
        return FenteLixConfig.HOLDER.spec()
            .toggle("First-person sword", c -> c.fpSwordEnabled, (c, v) -> c.fpSwordEnabled = v)
                .tooltip("Resizes/nudges YOUR held sword in first person only. Identity default = vanilla.")
            .floatSlider("Sword Scale", 0.2f, 2.0f, c -> c.fpSwordScale, (c, v) -> c.fpSwordScale = v, Formats.MULTIPLIER)
            .floatSlider("Sword Pos X", -1.0f, 1.0f, c -> c.fpSwordPosX, (c, v) -> c.fpSwordPosX = v)
            .floatSlider("Sword Pos Y", -1.0f, 1.0f, c -> c.fpSwordPosY, (c, v) -> c.fpSwordPosY = v)
            .floatSlider("Sword Pos Z", -1.0f, 1.0f, c -> c.fpSwordPosZ, (c, v) -> c.fpSwordPosZ = v);
    }

    /** One item-id override rule's editor (a size slider). */
    static ConfigSpec<FenteLixConfig.DroppedItemSize> droppedItemSpec(FenteLixConfig.DroppedItemSize rule) {
        // Edits the single rule object passed in, letting one editor serve every item-id rule. The
        // multiplier runs from a quarter size up to five times size.
        return ConfigSpec.of(rule, FenteLixConfig.DroppedItemSize::new)
            .floatSlider("Size", 0.25f, 5.0f, r -> r.multiplier, (r, v) -> r.multiplier = v, Formats.MULTIPLIER);
    }

}
