// Replacement for engine-core's PlayerDataMap: a value per player UUID.
package com.enginecore.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public final class PlayerDataMap<V> {
    private final Map<UUID, V> values = new HashMap<>();

    private PlayerDataMap() {}

    public static <V> PlayerDataMap<V> create() {
        return new PlayerDataMap<>();
    }

    public Optional<V> get(UUID player) { return Optional.ofNullable(values.get(player)); }
    public V getOr(UUID player, V fallback) { return values.getOrDefault(player, fallback); }
    public void put(UUID player, V value) { values.put(player, value); }
    public void clear() { values.clear(); }
}
