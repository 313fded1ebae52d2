// Stand-in for Minecraft's PoseStack: a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Keeps only pose matrices, unlike Minecraft, whose entries also hold a normal matrix.
 */
public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Matrix4f());
    }

    /** The current matrix. */
    public Matrix4f pose() { return poses.getFirst(); }

    public void pushPose() { poses.push(new Matrix4f(pose())); }
    public void popPose() { poses.pop(); }
    public void translate(float x, float y, float z) { pose().translate(x, y, z); }
    public void mulPose(Quaternionf rotation) { pose().rotate(rotation); }
    public void scale(float x, float y, float z) { pose().scale(x, y, z); }
}
