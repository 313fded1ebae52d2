// Stand-in for Minecraft's AvatarRenderer: the players' renderer.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public class AvatarRenderer<T extends AbstractClientPlayer> extends LivingEntityRenderer<T, AvatarRenderState, PlayerModel> {
    public AvatarRenderer() {
        super(new PlayerModel());
    }

    @Override
    public AvatarRenderState createRenderState() {
        return new AvatarRenderState();
    }

    /**
     * Copies only three fields and ignores partialTick; Minecraft's extracts far more state.
     */
    @Override
    public void extractRenderState(T player, AvatarRenderState state, float partialTick) {
        state.id = player.getId();
        state.isInvisible = player.isInvisible();
        state.isSpectator = player.isSpectator();
    }
}
