// Stand-in for the game server's side of engine-core's state sync: an in-process relay that keeps each
// player's latest JSON state per channel and prints each change.
package com.enginecore.net;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

public final class SyncRelay {
    private static final Map<String, String> LATEST = new HashMap<>();

    private SyncRelay() {}

    /** A client's state for its player on that channel; null withdraws it. */
    public static void publish(Identifier channel, UUID player, @Nullable String json) {
        String key = channel + " " + player;
        String old = json == null ? LATEST.remove(key) : LATEST.put(key, json);
        if (!Objects.equals(old, json)) System.out.println("relay " + key + " " + (json == null ? "cleared" : json));
    }

    public static @Nullable String latest(Identifier channel, UUID player) {
        return LATEST.get(channel + " " + player);
    }
}
