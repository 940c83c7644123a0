/*
 * A test on a camera capture result, where implementations decide what counts as a match.
 */
package app.camera;

import android.hardware.camera2.TotalCaptureResult;

public interface ResultMatcher {

    boolean matches(TotalCaptureResult result);
}
