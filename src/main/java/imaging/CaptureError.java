/*
 * Capture failure exception carrying an int code with its message and cause.
 */
package imaging;

public class CaptureError extends Exception {
    public final int code;

    public CaptureError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
