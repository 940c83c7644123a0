package x4;

import x.a_2;

/**
 * Stand-in for CameraX's CameraXExecutors (CameraX is not served); m = directExecutor().
 */
public final class b_2 {

    public static a_2 m() {
        return new a_2();
    }
}
