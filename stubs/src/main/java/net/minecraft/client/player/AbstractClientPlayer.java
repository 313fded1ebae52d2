// Stand-in for Minecraft's AbstractClientPlayer: any player in the client's world, the local one included.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(String name) {
        super(name);
    }
}
