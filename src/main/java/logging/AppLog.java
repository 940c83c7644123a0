/*
 * Sends every call through a check on debugEnabled, which is false until set, so nothing reaches
 * logcat before then. Most methods log at debug level, either under their own tag or the shared
 * TAG; info and the two error methods use the info and error levels.
 */
package logging;

import android.util.Log;

/**
 * The app's logger. Writes to logcat only once debugEnabled is set.
 */
public class AppLog {

    private static final String TAG = "Translation";

    /**
     * It is a plain static field, not volatile, so a change made on one thread is not guaranteed
     * to be seen at once by others.
     */
    public static boolean debugEnabled;

    public static void d(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, message);
        }
    }

    /**
     * The other debug-level methods all forward to d, so they differ only in which tag they pass.
     */
    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void debug(String message) {
        d(TAG, message);
    }

    public static void log(String message) {
        d(TAG, message);
    }

    public static void logWithTag(String tag, String message) {
        d(tag, message);
    }

    public static void message(String message) {
        d(TAG, message);
    }

    public static void print(String message) {
        d(TAG, message);
    }

    public static void info(String message) {
        if (debugEnabled) {
            Log.i(TAG, message);
        }
    }

    public static void error(String message) {
        if (debugEnabled) {
            Log.e(TAG, message);
        }
    }

    public static void logError(String tag, String message) {
        if (debugEnabled) {
            Log.e(tag, message);
        }
    }
}
