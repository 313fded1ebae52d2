/*
 * Drives the Arsenal+ menu with console lines ("key H" opens it; "click", "type", "slide" and
 * "esc" act on the open screen) and asserts on both the printed frame and the live config. A slide
 * line gives a position from 0 to 1, which maps to min + position × (max − min), so each asserted
 * value shows an end or midpoint of that slider's range. Closing any screen saves the config and
 * returns to its parent screen.
 */
package com.fentelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentelix.client.FenteLixConfig;
import com.fentelix.client.PreviewOverrides;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class MenuTest extends GameTest {

    @Test
    void dashboardOpensEachCategoryAndEveryCloseSavesAndGoesBack() throws Exception {
        assertTrue(run("key H", "click PvP", "frame").contains("screen Arsenal+ — PvP\n  [Shield (Idle)]\n"
                + "  [Shield (Blocking)]\n  [Fire]\n  [First-person Sword]\n  [Dropped Items]\n"));
        run("click Fire");
        Path file = mc().gameDirectory.resolve("config/arsenalplus.json");
        // Deleting the file before each esc proves that this particular close wrote it, not an
        // earlier one.
        for (String back : List.of("Arsenal+ — PvP", "Arsenal+")) {
            Files.deleteIfExists(file);
            run("esc");
            assertEquals(back, mc().screen.getTitle().getString());
            assertTrue(Files.exists(file));
        }
        assertTrue(run("click Cosmetics", "frame").contains("screen Arsenal+ — Cosmetics\n  [Sword]\n  [Items]\n  [General]\n"));
        run("esc", "esc");
        assertNull(mc().screen);
    }

    @Test
    void swordSectionEditsPlacementAndTransformAndPreviewsTheSheathedSword() {
        String frame = run("key H", "click Cosmetics", "click Sword", "frame");
        assertTrue(frame.contains("  [Placement: HIP] Wear the sword on your back or your right hip."));
        assertTrue(frame.contains("  [Scale: 1.26x]\n  [Pos X (out on hip): -0.18]\n"));
        assertTrue(frame.contains("  [Rot Z (roll): 290°]\n"));
        assertTrue(frame.contains("  preview layer arsenalplus Player slot 0 minecraft:diamond_sword"));
        // Placement flips swordOnBack from false to true. Scale at 1 gives the top of its range,
        // 4, and Pos Y at 0 gives its bottom, −0.5.
        run("click Placement", "slide Scale 1", "slide Pos Y 0");
        assertTrue(cfg().swordOnBack);
        assertEquals(4f, cfg().scale);
        assertEquals(-0.5f, cfg().posY);
        run("esc");
        // Closing the Sword screen ends its preview, so no override sword is left to leak into the
        // world rendering.
        assertNull(PreviewOverrides.sword());
        // The iron sword in slot 0 is left for the bow in slot 1. The reopened preview then shows
        // that last held sword instead of the default diamond one.
        run("give 0 minecraft:iron_sword", "give 1 minecraft:bow", "select 1", "click Sword");
        assertTrue(run("frame").contains("  preview layer arsenalplus Player slot 0 minecraft:iron_sword"));
    }

    @Test
    void itemsScreenAddsStepsTogglesEditsAndDeletes() {
        // A blank id and an unknown id are both refused, so the list stays empty.
        run("key H", "click Cosmetics", "click Items", "type  ", "click Add", "type minecraft:nope", "click Add");
        assertTrue(cfg().bodyItems.isEmpty());
        run("type minecraft:diamond_pickaxe", "click Add", "type minecraft:bow", "click Add");
        // The newest item is shown first. The arrows wrap around: > from 2/2 goes to 1/2, and <
        // from 1/2 returns to 2/2.
        assertTrue(run("frame").contains("  [minecraft:bow  (2/2)]\n"));
        assertTrue(run("click >", "frame").contains("  [minecraft:diamond_pickaxe  (1/2)]\n"));
        assertTrue(run("click <", "frame").contains("  [minecraft:bow  (2/2)]\n"));
        // Place switches the bow to back, and "Item:" turns it off. Scale at 1 gives its top, 3,
        // and Rot Z halfway gives 180.
        run("click Place", "click Item:", "slide Scale 1", "slide Rot Z 0.5");
        FenteLixConfig.BodyItem bow = cfg().bodyItems.get(1);
        assertEquals("back", bow.placement);
        assertFalse(bow.enabled);
        assertEquals(3f, bow.scale);
        assertEquals(180f, bow.rotZ);
        // The preview draws at the back anchor (0.00, 0.35, 0.20). RenderTest shows the same
        // anchor shifted by posX.
        assertTrue(run("frame").contains("  preview layer arsenalplus Player slot 1 minecraft:bow at (0.00, 0.35, 0.20)"));
        assertTrue(run("click Del", "frame").contains("  [minecraft:diamond_pickaxe  (1/1)]\n"));
        String emptied = run("click Del", "frame");
        assertTrue(cfg().bodyItems.isEmpty());
        // With no items left, only the id field and the Add, Reset and Done buttons remain.
        assertTrue(emptied.contains("  [minecraft:]\n  [Add]\n  [Reset]\n  [Done]\n"));
    }

    @Test
    void generalSectionTogglesShowOnOtherPlayers() {
        assertTrue(run("key H", "click Cosmetics", "click General", "click Show", "frame")
                .contains("  [Show on other players: OFF] Draws other players' sheathed sword"));
        assertFalse(cfg().showOnOthers);
    }

    @Test
    void shieldSectionsEditTheirPoseAndPreviewIt() {
        String idle = run("key H", "click PvP", "click Shield (Idle)", "slide Idle Pos X 1", "slide Idle Scale 1",
                "click Shield reposition", "frame");
        // Idle Pos X at 1 gives 1.5, and Idle Scale at 1 gives 3. The reposition toggle turns
        // shieldEnabled off.
        assertEquals(1.5f, cfg().shieldPosX);
        assertEquals(3f, cfg().shieldScale);
        assertFalse(cfg().shieldEnabled);
        assertTrue(idle.contains("  preview item minecraft:shield at (247.0, 51.6) rot 0 scale 13.50\n"
                + "  preview text idle shield · Z = depth\n  preview text final tilt shown in-game\n"));
        String blocking = run("esc", "click Shield (Blocking)", "slide Block Pos Z 1", "slide Block Rot Z 0.25", "frame");
        // A quarter of the Block Rot Z slider gives 90, which the preview shows as rot 90.
        assertEquals(90f, cfg().shieldBlockRotZ);
        assertTrue(blocking.contains("  [Block Scale: 1.00x] Applies while you hold right-click to block."));
        assertTrue(blocking.contains("  preview item minecraft:shield at (367.6, 102.0) rot 90 scale 7.20\n"
                + "  preview text blocking shield · Z = depth\n"));
    }

    @Test
    void fireAndFirstPersonSwordSectionsEditTheirSettings() {
        run("key H", "click PvP", "click Fire", "click Fire overlay", "slide Fire Opacity 0.5", "slide Fire Pos Y 0",
                "esc", "click First", "click First-person sword", "slide Sword Scale 1");
        assertFalse(cfg().fireEnabled);
        // Opacity halfway gives 0.5, and Fire Pos Y at 0 gives its minimum, −1.
        assertEquals(0.5f, cfg().fireOpacity);
        assertEquals(-1f, cfg().firePosY);
        assertFalse(cfg().fpSwordEnabled);
        assertTrue(run("frame").contains("  [First-person sword: OFF] Resizes/nudges YOUR held sword in first person only. Identity default = vanilla.\n"
                + "  [Sword Scale: 2.00x]\n"));
    }

    @Test
    void droppedItemsScreenAddsStepsTogglesSizesAndDeletes() {
        // The bare "minecraft:" prefix is refused, so only two rules are added.
        run("key H", "click PvP", "click Dropped", "type minecraft:", "click Add", "type minecraft:totem_of_undying",
                "click Add", "type minecraft:ender_pearl", "click Add");
        assertEquals(2, cfg().droppedItems.size());
        assertTrue(run("click >", "frame").contains("  [minecraft:totem_of_undying  (1/2)]\n"));
        // Size at 1 gives the top of the range, 5. LoadTest shows that 0 gives 0.25.
        run("click Rule", "slide Size 1");
        assertFalse(cfg().droppedItems.get(0).enabled);
        assertEquals(5f, cfg().droppedItems.get(0).multiplier);
        // The pearl rule was never edited, so it shows the values a newly added rule starts with:
        // on, at 2.00x.
        assertTrue(run("click <", "frame").contains("  [minecraft:ender_pearl  (2/2)]\n  [>]\n  [Del]\n  [Rule: ON]\n  [Size: 2.00x]\n"));
        // Two deletes empty the list, whichever rule is shown after the first one.
        run("click Del", "click Del");
        assertTrue(cfg().droppedItems.isEmpty());
    }
}
