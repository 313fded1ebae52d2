// Stand-in for Minecraft's AvatarRenderState: what the avatar renderer extracts from a player.
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState {
    public int id;
    public boolean isInvisible;
    public boolean isSpectator;
}
