/*
 * Plays the game with console lines and checks what each frame prints for the sheathed sword, body
 * items, first-person hands, the fire overlay and dropped items. It also calls SwordSync,
 * SwordFinder and BodyItem directly. Each expected line gives a position, a rotation in degrees
 * and a scale. GameTest gives every test a fresh world and the default config. PreviewOverrides is
 * not reset there, so a test that sets it must clear it.
 */
package com.fentelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentelix.client.FenteLixConfig;
import com.fentelix.client.PreviewOverrides;
import com.fentelix.client.SwordState;
import com.fentelix.client.SwordSync;
import com.fentelix.util.SwordFinder;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class RenderTest extends GameTest {

    /**
     * The default sword pose on the hip and on the back. The −70 roll is the default 290° less a
     * full turn, which SwordSync still reports as 290.
     */
    private static final String HIP = " at (0.12, 0.90, 0.06) rot (12, 15, -70) scale 1.26";
    private static final String BACK = " at (-0.18, 0.45, 0.26) rot (12, 15, -70) scale 1.26";

    private static FenteLixConfig.BodyItem body(String id, String placement, boolean enabled) {
        FenteLixConfig.BodyItem item = new FenteLixConfig.BodyItem();
        item.itemId = id;
        item.placement = placement;
        item.enabled = enabled;
        return item;
    }

    private static FenteLixConfig.DroppedItemSize rule(String id, boolean enabled, float multiplier) {
        FenteLixConfig.DroppedItemSize rule = new FenteLixConfig.DroppedItemSize();
        rule.itemId = id;
        rule.enabled = enabled;
        rule.multiplier = multiplier;
        return rule;
    }

    @Test
    void theLastHeldSwordIsSheathedWhileAnotherItemIsInHand() {
        // Nothing is drawn while the sword is in hand. Switching to the bow sheathes it.
        assertFalse(run("give 0 minecraft:iron_sword", "give 1 minecraft:bow", "frame").contains("layer"));
        assertTrue(run("select 1", "frame").contains("layer arsenalplus Player slot 0 minecraft:iron_sword" + HIP));
        cfg().swordOnBack = true;
        assertTrue(run("frame").contains("layer arsenalplus Player slot 0 minecraft:iron_sword" + BACK));
        // A tick with no player forgets the last held sword, so nothing is drawn afterwards even
        // though the iron sword is still in slot 0.
        AbstractClientPlayer player = mc().player;
        mc().player = null;
        mc().tick();
        mc().player = player;
        assertFalse(run("tick", "frame").contains("layer"));
    }

    @Test
    void syncPublishesTheSheathedSwordAndWithdrawsItWhileInHand() {
        cfg().swordOnBack = true;
        run("give 0 minecraft:iron_sword", "give 1 minecraft:bow", "select 1");
        // Only a sword that is sheathed is published: moving to the bow publishes it, and
        // selecting it again withdraws the state.
        SwordState state = SwordSync.get(mc().player.getUUID()).orElseThrow();
        assertEquals("minecraft:iron_sword", state.swordId);
        assertTrue(state.back);
        assertEquals(290f, state.rotZ);
        run("select 0");
        assertTrue(SwordSync.get(mc().player.getUUID()).isEmpty());
    }

    @Test
    void otherPlayersShowTheirSyncedSwordOrTheirLastHeldOne() {
        // Alex's sword is hidden while held and drawn at the hip once Alex holds the bow.
        assertFalse(run("join Alex", "hold Alex minecraft:diamond_sword", "frame").contains("Alex"));
        assertTrue(run("hold Alex minecraft:bow", "frame").contains("layer arsenalplus Alex slot 0 minecraft:diamond_sword" + HIP));
        // A synced state overrides what Alex was last seen holding: a golden sword on the back, at
        // scale 2.00.
        run("sync Alex arsenalplus:sword {\"swordId\":\"minecraft:golden_sword\",\"back\":true,\"scale\":2}");
        assertTrue(run("frame").contains("layer arsenalplus Alex slot 0 minecraft:golden_sword"
                + " at (-0.18, 0.45, 0.26) rot (12, 15, -70) scale 2.00"));
        // Index 1 is Alex, because the local player was added to the level first. An invisible
        // player gets no layer.
        mc().level.players().get(1).setInvisible(true);
        assertFalse(run("frame").contains("Alex"));
    }

    @Test
    void aPreviewSwordComesAheadOfShowOnOthersAndSpectatorsGetNothing() {
        run("join Bea", "hold Bea minecraft:stone_sword", "frame", "hold Bea minecraft:bow");
        // With showOnOthers off Bea gets nothing, but a preview sword is still drawn on her. Being
        // a spectator hides even that.
        cfg().showOnOthers = false;
        assertFalse(run("frame").contains("Bea"));
        PreviewOverrides.setSword(new ItemStack(Items.NETHERITE_SWORD));
        assertTrue(run("frame").contains("layer arsenalplus Bea slot 0 minecraft:netherite_sword" + HIP));
        mc().level.players().get(1).setSpectator(true);
        assertFalse(run("frame").contains("Bea"));
        // Clearing here keeps the static override from reaching later tests.
        PreviewOverrides.clear();
    }

    @Test
    void bodyItemsCarriedOutsideTheHeldSlotAreDrawnOnTheirAnchor() {
        // "BACK" counts as back because isBack ignores case.
        FenteLixConfig.BodyItem bow = body("minecraft:bow", "BACK", true);
        bow.posX = 0.1f;
        bow.scale = 2f;
        cfg().bodyItems.addAll(java.util.List.of(body("minecraft:iron_axe", "hip", true),
                body("minecraft:diamond_pickaxe", "side", true), body("minecraft:ender_pearl", "hip", false), bow,
                body("minecraft:shield", "hip", true)));
        // The axe sits in the held slot 0, so it is skipped. The layer's slot numbers count the
        // items drawn, not inventory slots: the pickaxe from inventory slot 3 is drawn as slot 1,
        // at the side anchor (0.30, 0.80, 0.00). The bow's posX of 0.1 shifts the back anchor to
        // (0.10, 0.35, 0.20).
        String frame = run("give 0 minecraft:iron_axe", "give 3 minecraft:diamond_pickaxe", "give 4 minecraft:ender_pearl",
                "give 8 minecraft:bow", "frame");
        assertTrue(frame.contains("layer arsenalplus Player slot 1 minecraft:diamond_pickaxe at (0.30, 0.80, 0.00) rot (0, 0, 0) scale 1.00"));
        assertTrue(frame.contains("layer arsenalplus Player slot 2 minecraft:bow at (0.10, 0.35, 0.20) rot (0, 0, 0) scale 2.00"));
        // The pearl's rule is off, and the shield is not carried, so nothing is drawn as slot 3.
        assertFalse(frame.contains("pearl") || frame.contains("slot 3"));
        // Cid holds the bow in hand, so nothing is drawn for Cid.
        run("join Cid", "hold Cid minecraft:bow");
        assertFalse(run("frame").contains("Cid"));
    }

    @Test
    void firstPersonShieldAndSwordFollowTheirPoses() {
        cfg().shieldPosX = 0.5f;
        cfg().shieldBlockPosY = 1f;
        cfg().fpSwordScale = 2f;
        cfg().fpSwordPosZ = 0.25f;
        String idle = run("give 0 minecraft:iron_sword", "give offhand minecraft:shield", "frame");
        // The vanilla main-hand spot is (0.56, −0.52, −0.72). The sword's spot is scaled by 2 to
        // (1.12, −1.04, −1.44), then posZ 0.25 is added, giving −1.19.
        assertTrue(idle.contains("hand main minecraft:iron_sword at (1.12, -1.04, -1.19) rot (0, 0, 0) scale 2.00"));
        // shieldPosX 0.5 moves the vanilla −0.56 to −0.06. Using the main hand does not count as
        // blocking.
        assertTrue(idle.contains("hand off minecraft:shield at (-0.06, -0.52, -0.72)"));
        assertTrue(run("use main", "frame").contains("hand off minecraft:shield at (-0.06, -0.52, -0.72)"));
        // While blocking, shieldBlockPosY 1 lifts −0.52 to 0.48, and the idle X offset no longer
        // applies.
        assertTrue(run("use off", "frame").contains("hand off minecraft:shield at (-0.56, 0.48, -0.72)"));
        cfg().shieldEnabled = false;
        cfg().fpSwordEnabled = false;
        String vanilla = run("frame");
        assertTrue(vanilla.contains("hand main minecraft:iron_sword at (0.56, -0.52, -0.72) rot (0, 0, 0) scale 1.00"));
        assertTrue(vanilla.contains("hand off minecraft:shield at (-0.56, -0.52, -0.72) rot (0, 0, 0) scale 1.00"));
    }

    @Test
    void theFireOverlayIsMovedScaledAndSeeThrough() {
        cfg().firePosY = -0.5f;
        cfg().fireScale = 0.5f;
        cfg().fireOpacity = 0.5f;
        assertFalse(run("frame").contains("fire"));
        // Opacity 0.5 gives alpha 0x80 (0.5 × 255 = 127.5, which rounds to 128). Values above 1
        // and below 0 are clamped, to FF and 00.
        assertTrue(run("burn", "frame").contains("fire fire_1 #80FFFFFF at (0.00, -0.65, 0.00) rot (0, 0, 0) scale 0.50"));
        cfg().fireOpacity = 2f;
        assertTrue(run("frame").contains("fire fire_1 #FFFFFFFF"));
        cfg().fireOpacity = -1f;
        assertTrue(run("frame").contains("fire fire_1 #00FFFFFF"));
        cfg().fireEnabled = false;
        // Turned off, the overlay ignores opacity, position and scale and is drawn with the fixed
        // alpha E6 at y −0.30.
        assertTrue(run("frame").contains("fire fire_1 #E6FFFFFF at (0.00, -0.30, 0.00) rot (0, 0, 0) scale 1.00"));
        assertFalse(run("extinguish", "frame").contains("fire"));
    }

    @Test
    void droppedItemsTakeTheSizeOfTheFirstEnabledMatchingRule() {
        // The disabled 3.0 rule is skipped and the first enabled match, 2.0, wins. Removing it
        // lets 4.0 apply. An item with no rule keeps 1.00.
        cfg().droppedItems.addAll(java.util.List.of(rule("minecraft:bow", false, 3f), rule("minecraft:bow", true, 2f),
                rule("minecraft:bow", true, 4f)));
        String frame = run("drop minecraft:bow", "drop minecraft:ender_pearl", "frame");
        assertTrue(frame.contains("dropped minecraft:bow at (0.00, 0.00, 0.00) rot (0, 0, 0) scale 2.00"));
        assertTrue(frame.contains("dropped minecraft:ender_pearl at (0.00, 0.00, 0.00) rot (0, 0, 0) scale 1.00"));
        cfg().droppedItems.remove(1);
        assertTrue(run("frame").contains("dropped minecraft:bow at (0.00, 0.00, 0.00) rot (0, 0, 0) scale 4.00"));
    }

    @Test
    void swordFinderPicksTheToughestSwordOutsideTheHeldSlotAndTheFirstOnTies() {
        Player player = mc().player;
        // An empty inventory gives the shared EMPTY stack itself.
        assertSame(ItemStack.EMPTY, SwordFinder.findSheathedSword(player));
        run("give 0 minecraft:netherite_sword", "give 3 minecraft:iron_sword", "give 5 minecraft:golden_sword",
                "give 7 minecraft:iron_sword");
        // The held netherite sword in slot 0 is skipped. Iron beats gold, and of the two iron
        // swords the first, in slot 3, wins. assertSame shows the inventory's own stack is
        // returned, not a copy.
        assertSame(player.getInventory().getNonEquipmentItems().get(3), SwordFinder.findSheathedSword(player));
        run("select 3");
        assertEquals(Items.NETHERITE_SWORD, SwordFinder.findSheathedSword(player).getItem());
    }

    @Test
    void bodyItemPlacementIsBackOnlyForBackInAnyCase() {
        FenteLixConfig.BodyItem item = body("minecraft:bow", "Back", true);
        assertTrue(item.isBack());
        // Only "back" in any case counts; "backpack" and null both mean not back.
        for (String hip : new String[] {"hip", "backpack", null}) {
            item.placement = hip;
            assertFalse(item.isBack());
        }
    }
}
