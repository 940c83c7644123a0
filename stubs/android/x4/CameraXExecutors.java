package x4;

import x.DirectExecutor;

/**
 * Stand-in for CameraX's CameraXExecutors (CameraX is not served).
 */
public final class CameraXExecutors {

    public static DirectExecutor directExecutor() {
        return new DirectExecutor();
    }
}
