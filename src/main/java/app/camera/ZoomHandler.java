/*
 * Zoom control for a camera. It reports the current and maximum zoom ratios, adds zoom to capture
 * requests and reads completed results.
 */
package app.camera;

import android.hardware.camera2.TotalCaptureResult;

import config.CaptureOptions;

/**
 * Zooms a camera, as CameraX's ZoomControl.ZoomImpl does.
 */
public interface ZoomHandler {

    void clearCamera();

    float getZoomRatio();

    float getMaxZoom();

    void applyCaptureRequest(CaptureOptions options);

    void onCaptureCompleted(TotalCaptureResult result);
}
