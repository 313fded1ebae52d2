// Stand-in for Minecraft's Entity: id, UUID (from its name), name and the invisible and on-fire flags.
package net.minecraft.world.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class Entity {
    private static int nextId;

    private final int id = ++nextId;
    private final String name;
    private final UUID uuid;
    private boolean invisible;
    private boolean onFire;

    protected Entity(String name) {
        this.name = name;
        // All entities, dropped items too, get the offline-player UUID of their name; Minecraft
        // gives other entities random ones.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public Component getName() { return Component.literal(name); }
    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public boolean isOnFire() { return onFire; }
    public void setSharedFlagOnFire(boolean onFire) { this.onFire = onFire; }
}
