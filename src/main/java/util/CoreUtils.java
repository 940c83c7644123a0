/*
 * Offers a state guard that throws IllegalStateException and a warning log that passes the error
 * through to Log.w.
 */
package util;

public final class CoreUtils {
    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static void logWarning(String tag, String message, Throwable error) {
        android.util.Log.w(tag, message, error);
    }
}
