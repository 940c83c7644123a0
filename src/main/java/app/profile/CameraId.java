package app.profile;

/**
 * The id of a camera, the key of the camera registry.
 */
public final class CameraId {

    public final String id;

    public CameraId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
