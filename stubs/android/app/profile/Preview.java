package app.profile;

/**
 * Stand-in for CameraX's Preview use case (CameraX is not served).
 */
public final class Preview {

    public Object surfaceProvider;

    public void setSurfaceProvider(Object surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }
}
