package com.fentelix;

import com.fentelix.client.FenteLixConfig;
import com.fentelix.client.HeldSwordMemory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the game and the mod as the host does, once per test class (each class runs in a JVM of its own,
 * under the mixin agent), and gives each test a fresh world and the default settings.
 */
abstract class GameTest {

    @BeforeAll
    static void startGame() throws Exception {
        System.setProperty("minecraft.gameDir", Files.createTempDirectory("game").toString());
        Main.start();
    }

    @BeforeEach
    void freshWorldAndDefaults() throws IllegalAccessException {
        Minecraft mc = mc();
        while (mc.screen != null) mc.screen.onClose();
        mc.player = null;
        mc.tick();
        mc.level = new ClientLevel();
        mc.player = new AbstractClientPlayer("Player");
        mc.level.addEntity(mc.player);
        HeldSwordMemory.clear();
        FenteLixConfig defaults = new FenteLixConfig();
        for (Field field : FenteLixConfig.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) field.set(cfg(), field.get(defaults));
        }
    }

    static Minecraft mc() {
        return Minecraft.getInstance();
    }

    static FenteLixConfig cfg() {
        return FenteLixConfig.get();
    }

    /** Runs console lines (each followed by a client tick); returns what they printed. */
    static String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(Main.run(line));
        return out.toString();
    }
}
