/*
 * Scales each dropped item stack by a factor chosen per item. The factor is looked up from the
 * entity while its render state is filled, kept on the state through the DropScaleHolder cast, and
 * read back when the state is submitted. The push at HEAD and the pop at RETURN must stay paired,
 * so that the pose stack is balanced for whatever is drawn next.
 */
package com.fentelix.mixin;

import com.fentelix.client.DropScaleHolder;
import com.fentelix.client.FenteLixConfig;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;
import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws dropped items at the size of their rule: the render state gets the item's
 * {@link FenteLixConfig#droppedMultiplier} when it is extracted, and {@code submit} is wrapped in that
 * scale (pushed at HEAD, popped at RETURN).
 */
@Mixin(ItemEntityRenderer.class)
public class ItemEntityRendererMixin {

    /**
     * RETURN runs after vanilla has filled the state, so the scale set here is not overwritten.
     * The cast depends on ItemEntityRenderState implementing DropScaleHolder, which LoadTest
     * checks.
     */
    @Inject(method = "extractRenderState", at = @At("RETURN"))
    private void arsenalplus$extractDropScale(ItemEntity entity, ItemEntityRenderState state, float partialTick,
                                              CallbackInfo ci) {
        ((DropScaleHolder) state).arsenalplus$setDropScale(
                FenteLixConfig.get().droppedMultiplier(entity.getItem().getItem()));
    }

    @Inject(method = "submit", at = @At("HEAD"))
    private void arsenalplus$dropScalePush(ItemEntityRenderState state, PoseStack poseStack,
                                           SubmitNodeCollector submitNodeCollector, CallbackInfo ci) {
        float scale = ((DropScaleHolder) state).arsenalplus$getDropScale();
        // The new pose keeps the scale to this one item. A factor of 1 draws the item at vanilla
        // size, as RenderTest's ender pearl with no rule shows.
        poseStack.pushPose();
        poseStack.scale(scale, scale, scale);
    }

    @Inject(method = "submit", at = @At("RETURN"))
    private void arsenalplus$dropScalePop(ItemEntityRenderState state, PoseStack poseStack,
                                          SubmitNodeCollector submitNodeCollector, CallbackInfo ci) {
        // RETURN injects before each return in submit, so every normal exit pops the pose pushed
        // at HEAD.
        poseStack.popPose();
    }
}
