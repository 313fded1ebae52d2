// Stand-in for Fabric API's LivingEntityRenderLayerRegistrationCallback, fired once for each living-entity
// renderer that the game creates. The entity type is given by its id, and the context is the game.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

public interface LivingEntityRenderLayerRegistrationCallback {
    Event<LivingEntityRenderLayerRegistrationCallback> EVENT = new Event<>(listeners -> (type, renderer, helper, context) -> {
        for (LivingEntityRenderLayerRegistrationCallback listener : listeners) {
            listener.registerRenderLayers(type, renderer, helper, context);
        }
    });

    void registerRenderLayers(String entityType, LivingEntityRenderer<?, ?, ?> entityRenderer,
                              RegistrationHelper registrationHelper, Minecraft context);

    interface RegistrationHelper {
        /** Adds the layer to the renderer being registered. */
        void register(RenderLayer<?, ?> renderLayer);
    }
}
