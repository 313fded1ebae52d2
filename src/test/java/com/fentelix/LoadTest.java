/*
 * Checks that start-up wires the mod into the game: the player layer, the drop-scale state, the
 * default config and the H key. It also checks that settings survive a restart. nextStart builds a
 * new ConfigHolder, so it reads the file from disk as a later launch would, instead of returning
 * the config object held in memory.
 */
package com.fentelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.enginecore.config.ConfigHolder;
import com.fentelix.client.DropScaleHolder;
import com.fentelix.client.FenteLixConfig;
import com.fentelix.client.FenteLixFeatureRenderer;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;

import org.junit.jupiter.api.Test;

class LoadTest extends GameTest {

    private static FenteLixConfig nextStart() {
        // The id must stay "arsenalplus", because the holder reads config/arsenalplus.json, the
        // file the other tests write and delete.
        return ConfigHolder.of("arsenalplus", FenteLixConfig.class, FenteLixConfig::new).get();
    }

    @Test
    void startsTheModAsTheGameDoes() {
        assertInstanceOf(FenteLixFeatureRenderer.class, mc().getAvatarRenderer().layers().get(0));
        assertInstanceOf(DropScaleHolder.class, new ItemEntityRenderState());
        assertEquals(1.26f, cfg().scale);
        assertTrue(run("key H", "frame").contains("screen Arsenal+\n  [PvP]\n  [Cosmetics]\n"));
    }

    @Test
    void settingsWrittenOnCloseComeBackAtTheNextStart() {
        // A slider at position 0 takes its minimum, so the asserted 0.25 is the bottom of the
        // dropped-item Size range. The final escapes close every screen, and each close saves.
        run("key H", "click PvP", "click Dropped", "type minecraft:bow", "click Add", "slide Size 0", "esc", "esc",
                "click Cosmetics", "click Items", "type minecraft:bow", "click Add", "click Place", "esc",
                "click Sword", "click Placement", "esc", "esc", "esc");
        FenteLixConfig read = nextStart();
        assertEquals("minecraft:bow", read.droppedItems.get(0).itemId);
        assertEquals(0.25f, read.droppedItems.get(0).multiplier);
        assertEquals("back", read.bodyItems.get(0).placement);
        assertTrue(read.swordOnBack);
    }

    @Test
    void anUnreadableConfigGivesTheDefaults() throws Exception {
        Path file = mc().gameDirectory.resolve("config/arsenalplus.json");
        Files.createDirectories(file.getParent());
        // Truncated JSON makes Gson throw a JsonParseException, so the holder falls back to a
        // fresh object from the factory.
        Files.writeString(file, "{\"scale\": [not json");
        assertEquals(1.26f, nextStart().scale);
    }
}
