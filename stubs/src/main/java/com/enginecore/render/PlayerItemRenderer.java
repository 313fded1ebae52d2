// Replacement for engine-core's PlayerItemRenderer: draws a stack at a body anchor of a player, moved,
// rotated and scaled, and submits it with its owner and slot.
package com.enginecore.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class PlayerItemRenderer {
    private final String owner;

    private PlayerItemRenderer(String owner) {
        this.owner = owner;
    }

    public static PlayerItemRenderer forOwner(String owner) {
        return new PlayerItemRenderer(owner);
    }

    /** Rotations are in degrees, applied X, then Y, then Z, after the offsets and before the scale. */
    public void draw(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, AvatarRenderState state,
                     PlayerModel model, BodyAnchor anchor, ItemStack stack, LivingEntity player, int slot, float scale,
                     float posX, float posY, float posZ, float rotX, float rotY, float rotZ) {
        poseStack.pushPose();
        poseStack.translate(anchor.x + posX, anchor.y + posY, anchor.z + posZ);
        poseStack.mulPose(Axis.XP.rotationDegrees(rotX));
        poseStack.mulPose(Axis.YP.rotationDegrees(rotY));
        poseStack.mulPose(Axis.ZP.rotationDegrees(rotZ));
        poseStack.scale(scale, scale, scale);
        collector.submitItem(poseStack, stack, "layer " + owner + " " + player.getName().getString() + " slot " + slot);
        poseStack.popPose();
    }
}
