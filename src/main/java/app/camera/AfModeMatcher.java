/*
 * Completes the controller's pending future with null once a capture result reports the expected
 * auto-focus mode and a session update at or after the stored timestamp. It then clears that
 * future, so later matches still return true but complete nothing.
 */
package app.camera;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

public final class AfModeMatcher implements ResultMatcher {
	public final Camera2Controller controller;

	public final int afMode;

	public final long timestamp;

	public AfModeMatcher(Camera2Controller controller, int afMode, long timestamp) {
		super();
		this.controller = controller;
		this.afMode = afMode;
		this.timestamp = timestamp;
	}

	@Override
	public final boolean matches(TotalCaptureResult result) {
		Camera2Controller controller_ = controller;
		// Both checks must pass. A result from before the session update, or with another AF mode,
		// returns false and leaves the completer untouched.
		if (result.get(CaptureResult.CONTROL_AF_MODE).intValue() != afMode
				|| !CameraController.isSessionUpdated(result, timestamp)) {
			return false;
		}

		Completer completer = controller_.pendingCompleter;
		if (completer != null) {
			completer.set(null);
			controller_.pendingCompleter = null;
		}
		return true;
	}
}
