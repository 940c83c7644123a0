package futures;

/**
 * Stand-in for CameraX's FutureCallback.
 */
public interface ResultCallback {

    void onSurfaceReady(Object result);

    void onFailed(Throwable error);
}
