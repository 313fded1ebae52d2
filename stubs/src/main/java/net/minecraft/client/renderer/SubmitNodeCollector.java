// Stand-in for Minecraft's SubmitNodeCollector. Nothing is rendered: each submitted item or quad is
// recorded as one line with what it belongs to and the pose's position, rotation and scale.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Locale;

import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class SubmitNodeCollector {
    private final List<String> drawn;

    public SubmitNodeCollector(List<String> drawn) {
        this.drawn = drawn;
    }

    public void submitItem(PoseStack poseStack, ItemStack stack, String what) {
        drawn.add(what + " " + stack.getItem().id() + describe(poseStack.pose()));
    }

    public void submitQuad(PoseStack poseStack, int color, String what) {
        drawn.add(what + String.format(" #%08X", color) + describe(poseStack.pose()));
    }

    private static String describe(Matrix4f pose) {
        Vector3f at = pose.getTranslation(new Vector3f());
        Vector3f rot = new Matrix4f(pose).normalize3x3().getEulerAnglesXYZ(new Vector3f());
        return String.format(Locale.ROOT, " at (%.2f, %.2f, %.2f) rot (%.0f, %.0f, %.0f) scale %.2f",
                at.x + 0f, at.y + 0f, at.z + 0f, Math.toDegrees(rot.x) + 0, Math.toDegrees(rot.y) + 0,
                Math.toDegrees(rot.z) + 0, pose.getScale(new Vector3f()).x);
    }
}
