package app.camera;

import android.hardware.camera2.TotalCaptureResult;

import config.CaptureOptions;

/**
 * Stand-in for CameraX's ZoomControl.ZoomImpl.
 */
public interface ZoomHandler {

    void clearCamera();

    float getZoomRatio();

    float getMaxZoom();

    void applyCaptureRequest(CaptureOptions options);

    void onCaptureCompleted(TotalCaptureResult result);
}
