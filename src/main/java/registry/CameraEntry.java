package registry;

/**
 * Stand-in for CameraX's CameraStateRegistry.CameraRegistration.
 */
public final class CameraEntry {

    public CameraState state;
}
