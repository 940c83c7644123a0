package registry;

/**
 * A camera's entry in the state registry, as CameraX's CameraStateRegistry.CameraRegistration.
 */
public final class CameraEntry {

    public CameraState state;
}
