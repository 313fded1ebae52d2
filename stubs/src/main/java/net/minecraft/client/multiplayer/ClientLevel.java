// Stand-in for Minecraft's ClientLevel: the entities of the client's world.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class ClientLevel {
    private final List<Entity> entities = new ArrayList<>();

    public void addEntity(Entity entity) { entities.add(entity); }
    public List<Entity> entitiesForRendering() { return entities; }

    public @Nullable Entity getEntity(int id) {
        return entities.stream().filter(e -> e.getId() == id).findFirst().orElse(null);
    }

    /**
     * Collected anew on each call, whereas Minecraft's ClientLevel returns a player list it keeps.
     */
    public List<AbstractClientPlayer> players() {
        List<AbstractClientPlayer> players = new ArrayList<>();
        for (Entity entity : entities) if (entity instanceof AbstractClientPlayer player) players.add(player);
        return players;
    }
}
