/*
 * Holds one capture-session state callback, which stays null until it is set.
 */
package app.capture;

import android.hardware.camera2.CameraCaptureSession;

public class SessionHolder {

    public CameraCaptureSession.StateCallback callback;
}
