package registry;

/**
 * The state of a camera, as CameraX's CameraInternal.State; open tells whether the state holds a camera slot.
 */
public enum CameraState {
    OPENING(true),
    CLOSED(false);

    public final boolean open;

    CameraState(boolean open) {
        this.open = open;
    }
}
