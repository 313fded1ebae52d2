// Stand-in for Minecraft's ItemInHandRenderer: places the first-person item of one hand and submits it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {

    public void submitArmWithItem(AbstractClientPlayer player, float frameInterp, float xRot,
                                  InteractionHand hand, float attack, ItemStack itemStack,
                                  float inverseArmHeight, PoseStack poseStack,
                                  SubmitNodeCollector submitNodeCollector, int lightCoords) {
        // Minecraft draws the bare arm for an empty main hand; here an empty stack submits
        // nothing.
        if (itemStack.isEmpty()) return;
        boolean mainHand = hand == InteractionHand.MAIN_HAND;
        poseStack.pushPose();
        poseStack.translate(mainHand ? 0.56f : -0.56f, -0.52f, -0.72f);
        submitNodeCollector.submitItem(poseStack, itemStack, mainHand ? "hand main" : "hand off");
        poseStack.popPose();
    }
}
