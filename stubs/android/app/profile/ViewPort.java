package app.profile;

/**
 * Stand-in for CameraX's ViewPort (CameraX is not served).
 */
public final class ViewPort {

    public final int width;
    public final int height;

    public ViewPort(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
