/*
 * Matches capture results to session updates and keeps a callback registry.
 */
package app.camera;

import android.hardware.camera2.TotalCaptureResult;

public final class CameraController {

    /**
     * A request tag of 7L meets update id 7 and any larger id fails. A null or non-Long tag never
     * matches.
     */
    public static boolean isSessionUpdated(TotalCaptureResult result, long sessionUpdateId) {
        Object tag = result.getRequest().getTag();
        return tag instanceof Long && (Long) tag >= sessionUpdateId;
    }

    public final CallbackRegistry registry = new CallbackRegistry();
}
