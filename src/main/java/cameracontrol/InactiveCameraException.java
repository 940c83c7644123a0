package cameracontrol;

/**
 * Stand-in for CameraX's CameraControl.OperationCanceledException.
 */
public final class InactiveCameraException extends Exception {

    public InactiveCameraException(String message) {
        super(message);
    }
}
