package com.fentelix.mixin;

import com.fentelix.client.FenteLixConfig;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adjusts the first-person held-item pose in {@code submitArmWithItem}: a configurable transform
 * is pushed at HEAD and popped at RETURN. Shields get their own pose (with a separate pose while
 * blocking), and swords get a configurable offset and scale.
 *
 * <p>Each part can be toggled (see {@link com.fentelix.client.FenteLixConfig#shieldEnabled} and
 * {@link com.fentelix.client.FenteLixConfig#fpSwordEnabled}).
 */
@Mixin(ItemInHandRenderer.class)
public class ItemInHandRendererMixin {

    @Unique
    private static boolean fentelix$shieldActive(ItemStack item) {
        // Config is read on every call, so toggling it applies from the next call.
        return FenteLixConfig.get().shieldEnabled && item.getItem() instanceof ShieldItem;
    }

    @Unique
    private static boolean fentelix$swordActive(ItemStack item) {
        return FenteLixConfig.get().fpSwordEnabled && item.is(ItemTags.SWORDS);
    }

    /** @return {@code true} when the player is using an item in this hand (e.g. blocking with a shield). */
    @Unique
    private static boolean fentelix$blocking(AbstractClientPlayer player, InteractionHand hand) {
        // Checking the hand keeps a shield in one hand from taking the blocking pose while the
        // other hand is the one in use.
        return player.isUsingItem() && player.getUsedItemHand() == hand;
    }

    /**
     * Applies a held-item transform: translate by {@code (px, py, pz)}, rotate around X, Y and Z
     * by the given degrees, then scale uniformly.
     */
    @Unique
    private static void fentelix$apply(PoseStack pose,
                                        float px, float py, float pz,
                                        float rx, float ry, float rz, float scale) {
        // Order matters: the offset is applied before rotating, rotations go X then Y then Z, and
        // scale comes last so it does not stretch the offset. For example, px = 0.1 moves 0.1
        // units whatever the scale.
        pose.translate(px, py, pz);
        pose.mulPose(Axis.XP.rotationDegrees(rx));
        pose.mulPose(Axis.YP.rotationDegrees(ry));
        pose.mulPose(Axis.ZP.rotationDegrees(rz));
        pose.scale(scale, scale, scale);
    }

    @Inject(method = "submitArmWithItem", at = @At("HEAD"))
    private void fentelix$firstPersonPush(AbstractClientPlayer player, float frameInterp, float xRot,
                                           InteractionHand hand, float attack, ItemStack itemStack,
                                           float inverseArmHeight, PoseStack poseStack,
                                           SubmitNodeCollector submitNodeCollector, int lightCoords,
                                           CallbackInfo ci) {
        FenteLixConfig cfg = FenteLixConfig.get();
        // Shields use the blocking pose while in use in this hand, otherwise the regular pose.
        if (fentelix$shieldActive(itemStack)) {
            // Pushed before any transform so the pop at RETURN restores the pose vanilla left.
            poseStack.pushPose();
            if (fentelix$blocking(player, hand)) {
                fentelix$apply(poseStack,
                        cfg.shieldBlockPosX, cfg.shieldBlockPosY, cfg.shieldBlockPosZ,
                        cfg.shieldBlockRotX, cfg.shieldBlockRotY, cfg.shieldBlockRotZ, cfg.shieldBlockScale);
            } else {
                fentelix$apply(poseStack,
                        cfg.shieldPosX, cfg.shieldPosY, cfg.shieldPosZ,
                        cfg.shieldRotX, cfg.shieldRotY, cfg.shieldRotZ, cfg.shieldScale);
            }
        } else if (fentelix$swordActive(itemStack)) {
            // Shields are checked first, so an item matching both tests gets the shield pose.
            // Swords only translate and scale; rotation is passed as zero.
            poseStack.pushPose();
            fentelix$apply(poseStack,
                    cfg.fpSwordPosX, cfg.fpSwordPosY, cfg.fpSwordPosZ,
                    0.0f, 0.0f, 0.0f, cfg.fpSwordScale);
        }
    }

    @Inject(method = "submitArmWithItem", at = @At("RETURN"))
    private void fentelix$firstPersonPop(AbstractClientPlayer player, float frameInterp, float xRot,
                                          InteractionHand hand, float attack, ItemStack itemStack,
                                          float inverseArmHeight, PoseStack poseStack,
                                          SubmitNodeCollector submitNodeCollector, int lightCoords,
                                          CallbackInfo ci) {
        // Must test exactly what the HEAD injection tested so each pushPose gets one popPose;
        // changing one condition without the other unbalances the pose stack.
        if (fentelix$shieldActive(itemStack) || fentelix$swordActive(itemStack)) {
            poseStack.popPose();
        }
    }
}
