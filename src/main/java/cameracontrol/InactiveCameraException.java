package cameracontrol;

/**
 * A camera operation cancelled because the camera is not active, as CameraX's
 * CameraControl.OperationCanceledException reports it.
 */
public final class InactiveCameraException extends Exception {

    public InactiveCameraException(String message) {
        super(message);
    }
}
