package app.profile;

/**
 * Stand-in for CameraX's CameraSelector (CameraX is not served).
 */
public final class CameraSelector {

    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(1);

    public final int lensFacing;

    public CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
