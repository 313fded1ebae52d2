package com.fentelix.mixin;

import com.fentelix.client.FenteLixConfig;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ScreenEffectRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adjusts the first-person "on fire" overlay: when enabled, {@code submitFire} is wrapped in a
 * configurable translate/scale, and the fire tint used by {@code buildFireQuad} is replaced with
 * white at the configured opacity.
 */
@Mixin(ScreenEffectRenderer.class)
public class ScreenEffectRendererMixin {

    /**
     * Must equal the literal in buildFireQuad exactly, or the constant is not matched and the tint
     * stays unchanged.
     */
    private static final int VANILLA_FIRE_COLOR = 0xE6FFFFFF; // ~90% alpha, white

    // Offsets and scales the fire overlay on X/Y through the pose stack.
    @Inject(method = "submitFire", at = @At("HEAD"))
    private static void arsenalplus$firePush(PoseStack poseStack,
                                             SubmitNodeCollector submitNodeCollector,
                                             TextureAtlasSprite sprite,
                                             CallbackInfo ci) {
        FenteLixConfig cfg = FenteLixConfig.get();
        if (!cfg.fireEnabled) {
            return;
        }
        poseStack.pushPose();
        poseStack.translate(cfg.firePosX, cfg.firePosY, 0.0f);
        // Z scale stays 1 so only screen X/Y are resized.
        poseStack.scale(cfg.fireScale, cfg.fireScale, 1.0f);
    }

    @Inject(method = "submitFire", at = @At("RETURN"))
    private static void arsenalplus$firePop(PoseStack poseStack,
                                            SubmitNodeCollector submitNodeCollector,
                                            TextureAtlasSprite sprite,
                                            CallbackInfo ci) {
        // Matches the push only while fireEnabled reads the same here as at HEAD.
        if (FenteLixConfig.get().fireEnabled) {
            poseStack.popPose();
        }
    }

    // Replaces the vanilla fire color with white at the configured opacity (clamped to 0..1).
    @ModifyConstant(method = "buildFireQuad", constant = @Constant(intValue = VANILLA_FIRE_COLOR))
    private static int arsenalplus$fireColor(int original) {
        FenteLixConfig cfg = FenteLixConfig.get();
        if (!cfg.fireEnabled) {
            return original;
        }
        // Opacity is clamped to 0..1 so alpha stays within 0..255. For example, 0.5 gives
        // round(127.5) = 128, producing 0x80FFFFFF.
        int alpha = Math.round(Math.max(0.0f, Math.min(1.0f, cfg.fireOpacity)) * 255.0f);
        // Alpha goes in the top byte; the low 24 bits stay white.
        return (alpha << 24) | 0x00FFFFFF;
    }
}
