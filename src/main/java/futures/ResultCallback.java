package futures;

/**
 * Told the outcome of a camera future, as CameraX's FutureCallback is.
 */
public interface ResultCallback {

    void onSurfaceReady(Object result);

    void onFailed(Throwable error);
}
