package camerainternal;

/**
 * Stand-in for CameraX's CameraInternal (CameraX is not served).
 */
public interface CameraHandle {
}
