/*
 * Logs a message as a warning under the Reporter tag, using Android's Log.
 */
package diagnostics;

public final class Reporter {
    public static void report(String message) {
        android.util.Log.w("Reporter", message);
    }
}
