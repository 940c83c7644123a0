package imaging;

/**
 * Stand-in for CameraX's ImageCapture.Metadata (CameraX is not served).
 */
public final class CaptureMetadata {
}
