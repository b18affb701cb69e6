// Stand-in for Minecraft's PoseStack: the current pose and normal matrices.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class PoseStack {
    private final Pose pose = new Pose(new Matrix4f(), new Matrix3f());

    /** last */
    public Pose m_85850_() { return pose; }

    public static final class Pose {
        private final Matrix4f pose;
        private final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        /** pose */
        public Matrix4f m_252922_() { return pose; }

        /** normal */
        public Matrix3f m_252943_() { return normal; }
    }
}
