/*
 * Client entry point: loads the config, starts the local sword tracker, binds a key defaulting to
 * H to the config menu, and attaches a FenteLixFeatureRenderer layer to each avatar renderer so
 * sheathed swords and body items are drawn on players.
 */
package com.fentelix;

import com.enginecore.keybind.Keybinds;
import com.fentelix.client.FenteLixConfig;
import com.fentelix.client.FenteLixFeatureRenderer;
import com.fentelix.client.FenteLixMenu;
import com.fentelix.client.LocalSwordTracker;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;

import org.lwjgl.glfw.GLFW;

public class FenteLixClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        FenteLixConfig.get();
        LocalSwordTracker.init();
        Keybinds.registerConfigKey("key.arsenalplus.open_config",
                GLFW.GLFW_KEY_H, FenteLixMenu.MENU);

        LivingEntityRenderLayerRegistrationCallback.EVENT.register((type, renderer, helper, ctx) -> {
            // Only avatars get the sword/body layer.
            if (renderer instanceof AvatarRenderer<?> avatarRenderer) {
                // The avatar renderer becomes the layer's parent, which is where getParentModel
                // gets the player model used for anchoring.
                helper.register(new FenteLixFeatureRenderer(avatarRenderer));
            }
        });
    }
}
