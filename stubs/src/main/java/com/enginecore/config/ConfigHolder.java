// Replacement for engine-core's ConfigHolder: one config object, read from config/<id>.json in the game
// directory with Gson (a fresh one from the factory when the file is missing or unreadable) and saved there.
package com.enginecore.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;

public final class ConfigHolder<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path file;
    private final Supplier<T> factory;
    private final T value;

    private ConfigHolder(String id, Class<T> type, Supplier<T> factory) {
        this.file = Minecraft.getInstance().gameDirectory.resolve("config").resolve(id + ".json");
        this.factory = factory;
        this.value = load(type);
    }

    public static <T> ConfigHolder<T> of(String id, Class<T> type, Supplier<T> factory) {
        return new ConfigHolder<>(id, type, factory);
    }

    private T load(Class<T> type) {
        try (Reader reader = Files.newBufferedReader(file)) {
            T loaded = GSON.fromJson(reader, type);
            if (loaded != null) return loaded;
        } catch (IOException | JsonParseException e) {
            // Missing or unreadable: start from the defaults.
        }
        return factory.get();
    }

    public T get() {
        return value;
    }

    public void save() {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(value));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A spec over the held config; its Reset takes the factory's defaults. */
    public ConfigSpec<T> spec() {
        return ConfigSpec.of(value, factory);
    }
}
