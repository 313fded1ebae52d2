// Stand-in for Minecraft's ItemEntityRenderer: the renderer of items on the ground.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;
import net.minecraft.world.entity.item.ItemEntity;

public class ItemEntityRenderer {

    public ItemEntityRenderState createRenderState() {
        return new ItemEntityRenderState();
    }

    public void extractRenderState(ItemEntity entity, ItemEntityRenderState state, float partialTick) {
        state.item = entity.getItem();
    }

    public void submit(ItemEntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector) {
        // Submitted once at the given pose, without Minecraft's bobbing, spin or extra copies.
        collector.submitItem(poseStack, state.item, "dropped");
    }
}
