// Stand-in for Minecraft's LivingEntityRenderer: extracts a render state from the entity and runs its
// layers' submit (there is no model to draw).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S, M> implements RenderLayerParent<S, M> {
    public static final int FULL_BRIGHT = 0xF000F0;

    private final M model;
    private final List<RenderLayer<S, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(M model) {
        this.model = model;
    }

    @Override public M getModel() { return model; }
    public List<RenderLayer<S, M>> layers() { return layers; }
    public boolean addLayer(RenderLayer<S, M> layer) { return layers.add(layer); }

    public abstract S createRenderState();

    public abstract void extractRenderState(T entity, S state, float partialTick);

    public void submit(T entity, PoseStack poseStack, SubmitNodeCollector collector) {
        S state = createRenderState();
        extractRenderState(entity, state, 1f);
        // Layers always get full-bright light and zero angles, and no model is drawn first, unlike
        // Minecraft.
        for (RenderLayer<S, M> layer : layers) layer.submit(poseStack, collector, FULL_BRIGHT, state, 0f, 0f);
    }
}
