/*
 * Passes a prepared-surface event to the given state callback with the same session and surface.
 */
package app.capture;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

public final class SessionUtils {

    public static void onSurfacePrepared(CameraCaptureSession.StateCallback callback, CameraCaptureSession session,
            Surface surface) {
        callback.onSurfacePrepared(session, surface);
    }
}
