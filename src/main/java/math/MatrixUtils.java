package math;

import android.opengl.Matrix;

public final class MatrixUtils {
    /**
     * Fills base with the rotation about the vertical axis that turns the given rotation back to
     * face forward.
     */
    public static void computeBaseMatrix(float[] base, float[] rotation) {
        Matrix.setIdentityM(base, 0);
        float x = -rotation[10];
        float z = -rotation[8];
        float length = (float) Math.hypot(x, z);
        base[0] = x / length;
        base[2] = z / length;
        base[8] = -z / length;
        base[10] = x / length;
    }
}
