package sensor;

/**
 * Receives the device orientation as a rotation matrix and the roll angle.
 */
public interface OrientationCallback {
    void onOrientation(float[] matrix, float roll);
}
