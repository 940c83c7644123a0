package app.profile;

/**
 * Stand-in for CameraX's Camera, the key of the camera registry.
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
