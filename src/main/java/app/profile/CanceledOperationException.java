package app.profile;

/**
 * Stand-in for CameraX's SurfaceRequest.RequestCancelledException.
 */
public final class CanceledOperationException extends RuntimeException {

    public CanceledOperationException(String message, Throwable cause) {
        super(message, cause);
    }
}
