// Stand-in for Minecraft's ScreenEffectRenderer: the first-person fire overlay, one quad tinted with
// vanilla's fire colour.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class ScreenEffectRenderer {

    public static void submitFire(PoseStack poseStack, SubmitNodeCollector submitNodeCollector,
                                  TextureAtlasSprite sprite) {
        poseStack.pushPose();
        poseStack.translate(0f, -0.3f, 0f);
        // Minecraft submits two mirrored fire quads, shifted sideways and turned; this submits
        // one.
        buildFireQuad(poseStack, submitNodeCollector, sprite);
        poseStack.popPose();
    }

    private static void buildFireQuad(PoseStack poseStack, SubmitNodeCollector collector, TextureAtlasSprite sprite) {
        collector.submitQuad(poseStack, 0xE6FFFFFF, "fire " + sprite.name());
    }
}
