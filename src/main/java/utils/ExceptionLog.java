/*
 * Reports an exception by writing it to the Android error log, with category as the tag and name
 * as the message.
 */
package utils;

import android.util.Log;

import session.Session;

public final class ExceptionLog {
    public static void reportException(Session session, String category, String name, Throwable error) {
        Log.e(category, name, error);
    }
}
