// Replacement for engine-core's StateSync: the local player's state goes to the relay (SyncRelay) as JSON on
// its channel, and each player's latest JSON is read back as the class.
package com.enginecore.net;

import com.google.gson.Gson;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

public final class StateSync<T> {
    private static final Gson GSON = new Gson();

    private final Identifier channel;
    private final Class<T> type;

    private StateSync(Identifier channel, Class<T> type) {
        this.channel = channel;
        this.type = type;
    }

    public static <T> StateSync<T> ofJson(Identifier channel, Class<T> type) {
        return new StateSync<>(channel, type);
    }

    /** Publishes the local player's state, or withdraws it when null. */
    public void setLocal(@Nullable T state) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        SyncRelay.publish(channel, mc.player.getUUID(), state == null ? null : GSON.toJson(state));
    }

    public Optional<T> get(UUID player) {
        return Optional.ofNullable(SyncRelay.latest(channel, player)).map(json -> GSON.fromJson(json, type));
    }
}
