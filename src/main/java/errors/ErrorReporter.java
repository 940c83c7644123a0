/*
 * Logs a task's error and stack trace at error level unconditionally, unlike AppLog, which depends
 * on a flag.
 */
package errors;

public final class ErrorReporter {
    public static void report(Exception error) {
        android.util.Log.e("ErrorReporter", "task failed", error);
    }

    public static void report(Throwable error) {
        android.util.Log.e("ErrorReporter", "task failed", error);
    }
}
