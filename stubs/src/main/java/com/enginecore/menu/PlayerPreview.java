// Replacement for engine-core's PlayerPreview: draws the local player through the game's avatar renderer,
// its layers included, with open and close hooks.
package com.enginecore.menu;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.SubmitNodeCollector;

public class PlayerPreview implements SectionPreview {
    private Runnable openAction = () -> {};
    private Runnable closeAction = () -> {};

    public PlayerPreview onOpenDo(Runnable action) {
        openAction = action;
        return this;
    }

    public PlayerPreview onCloseDo(Runnable action) {
        closeAction = action;
        return this;
    }

    @Override public void onOpen() { openAction.run(); }
    @Override public void onClose() { closeAction.run(); }

    @Override
    public void render(GuiGraphicsExtractor graphics, int x1, int y1, int x2, int y2, float dragYaw, float dragPitch) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        mc.getAvatarRenderer().submit(mc.player, new PoseStack(), new SubmitNodeCollector(graphics.drawn));
    }
}
