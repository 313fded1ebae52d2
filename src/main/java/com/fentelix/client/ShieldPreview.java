package com.fentelix.client;

import com.enginecore.menu.SectionPreview;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.joml.Matrix3x2fStack;

/**
 * Kit {@link SectionPreview} that draws the shield item as a flat 2D preview, moved by
 * the shield config fields:
 *
 * <ul>
 *   <li><b>Pos X</b> — left/right offset (pixels per unit)</li>
 *   <li><b>Pos Y</b> — up/down offset (pixels per unit)</li>
 *   <li><b>Pos Z</b> — depth, faked with a perspective scale</li>
 *   <li><b>Rot Z</b> — roll</li>
 *   <li><b>Scale</b> — size</li>
 * </ul>
 *
 * The final tilt shows in-game only.
 *
 * <p>{@link #ShieldPreview(boolean)} {@code blocking=true} draws the BLOCK pose
 * instead, driven by the Block offset/rot.</p>
 */
public class ShieldPreview implements SectionPreview {

    private final boolean blocking;

    /** Idle (off-hand) pose preview. */
    public ShieldPreview() { this(false); }

    /**
     * @param blocking true to draw the BLOCK pose driven by the Block sliders, false
     *                 for the Idle off-hand pose driven by the Idle sliders.
     */
    public ShieldPreview(boolean blocking) { this.blocking = blocking; }

    @Override
    public void render(GuiGraphicsExtractor graphics, int x1, int y1, int x2, int y2,
                       float dragYaw, float dragPitch) {
        Minecraft mc = Minecraft.getInstance();
        if (mc == null) return;

        // The shield is drawn first so the labels render on top of it.
        renderShield(graphics, x1, y1, x2, y2);

        graphics.text(mc.font, Component.literal((blocking ? "blocking" : "idle") + " shield · Z = depth"),
            x1 + 6, y1 + 4, 0xAAAAAA, true);
        graphics.text(mc.font, Component.literal("final tilt shown in-game"), x1 + 6, y2 - 14, 0x888888, true);
    }

    private void renderShield(GuiGraphicsExtractor graphics, int x1, int y1, int x2, int y2) {
        ItemStack shield = new ItemStack(Items.SHIELD);

        // Pivot horizontally centred, in the lower part of the box
        FenteLixConfig cfg = FenteLixConfig.get();
        // Only X, Y, Z, roll and scale are read; Rot X and Rot Y have no 2D equivalent here.
        float cfgPosX = blocking ? cfg.shieldBlockPosX : cfg.shieldPosX;
        float cfgPosY = blocking ? cfg.shieldBlockPosY : cfg.shieldPosY;
        float cfgPosZ = blocking ? cfg.shieldBlockPosZ : cfg.shieldPosZ;
        float cfgRotZ = blocking ? cfg.shieldBlockRotZ : cfg.shieldRotZ;
        float cfgScale = blocking ? cfg.shieldBlockScale : cfg.shieldScale;

        float cx = x1 + (x2 - x1) * 0.5f;
        // The pivot sits 72% of the way down the box. For a box 100px tall at y1=0, that is y=72.
        float cy = y1 + (y2 - y1) * 0.72f;

        // Pixels per config unit, and focal length for the faked depth scale
        float posToPixels = 30.0f;
        float focal = 4.0f;
        // Faked perspective. Z=0 gives 1.0, Z=1.5 gives 4/2.5=1.6, and Z=-1.5 gives 4/5.5≈0.73.
        // Positive Z moves the shield toward the viewer. Within ±1.5 the denominator stays between
        // 2.5 and 5.5; the clamp bounds any wider value.
        float depth = Mth.clamp(focal / (focal - cfgPosZ), 0.35f, 3.0f);
        // For a 120px box at scale 1 and depth 1, this gives 3, so the 16px item is drawn 48px
        // tall. The 0.1 floor keeps the scale positive.
        float size = Math.max(0.1f, (y2 - y1) / 40.0f * cfgScale * depth);

        Matrix3x2fStack pose = graphics.pose();
        pose.pushMatrix();
        // Pos X 1.0 moves the shield 30px right, so ±1.5 spans ±45px.
        pose.translate(cx + cfgPosX * posToPixels, cy + cfgPosY * posToPixels);
        pose.rotate(cfgRotZ * Mth.DEG_TO_RAD);

        // Scale, then centre the 16x16 item on the pivot
        pose.scale(size, size);
        // This runs after the scale, so it is in item pixels and centres the 16x16 item on the
        // pivot at any size.
        pose.translate(-8.0f, -8.0f);

        graphics.item(shield, 0, 0);

        // Restores the pose so the labels are drawn unscaled and unrotated.
        pose.popMatrix();
    }
}
