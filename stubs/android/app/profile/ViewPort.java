package app.profile;

/**
 * Stand-in for CameraX's ViewPort (CameraX is not served).
 */
public final class m1_2 {

    public final int width;
    public final int height;

    public m1_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
