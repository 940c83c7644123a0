/*
 * Reports whether a capture completed or failed; neither call passes any details.
 */
package capture;

public interface CaptureCallback {

    void onCaptureCompleted();

    void onCaptureFailed();

}
