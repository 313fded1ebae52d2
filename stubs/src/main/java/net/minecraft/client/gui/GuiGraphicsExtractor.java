// Stand-in for Minecraft's GuiGraphicsExtractor. Nothing is rendered: each text or item drawn is recorded
// as one line, items with the GUI pose's position, rotation and scale.
package net.minecraft.client.gui;

import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    public final List<String> drawn;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public GuiGraphicsExtractor(List<String> drawn) {
        this.drawn = drawn;
    }

    public Matrix3x2fStack pose() { return pose; }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawn.add("text " + text.getString());
    }

    public void item(ItemStack stack, int x, int y) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        drawn.add(String.format(Locale.ROOT, "item %s at (%.1f, %.1f) rot %.0f scale %.2f", stack.getItem().id(),
                at.x, at.y, Math.toDegrees(Math.atan2(pose.m01(), pose.m00())), Math.hypot(pose.m00(), pose.m01())));
    }
}
