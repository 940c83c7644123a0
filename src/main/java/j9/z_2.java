package j9;

import logging.AppLog;

/**
 * Log lines: c for errors, d for tagged debug lines.
 */
public final class z_2 {

    public static void c(String message) {
        AppLog.error(message);
    }

    public static void d(String tag, String message) {
        AppLog.debug(tag, message);
    }
}
