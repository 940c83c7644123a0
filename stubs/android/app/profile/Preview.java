package app.profile;

/**
 * Stand-in for CameraX's Preview use case (CameraX is not served); w = setSurfaceProvider.
 */
public final class s0_2 {

    public Object surfaceProvider;

    public void w(Object surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }
}
