/*
 * Session hooks for being configured and finished; both bodies are empty.
 */
package camera;

public class CaptureSession {
    public void onSessionFinished(CaptureSession session) {
    }

    public void onSessionConfigured(CaptureSession session) {
    }
}
