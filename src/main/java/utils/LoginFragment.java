package utils;

import android.util.Log;

import session.Session;

public final class LoginFragment {

    public static int saturatedCast(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    public static void reportException(Session session, String category, String name, Throwable error) {
        Log.e(category, name, error);
    }
}
