/*
 * Forwards a few helpers to Media3's Util: clamping, ceiling binary search, null-aware equality,
 * an empty byte array, millisecond to microsecond conversion and posting to a handler.
 */
package app.media;

import android.os.Handler;

import androidx.media3.common.util.Util;

public final class Constants {

    public static float clamp(float value, float min, float max) {
        return Util.constrainValue(value, min, max);
    }

    public static int binarySearch(long[] array, long value, boolean inclusive) {
        // False is passed as the stay-in-bounds flag, so a value above every element returns the
        // array's length.
        return Util.binarySearchCeil(array, value, inclusive, false);
    }

    public static boolean areEqual(Object a, Object b) {
        return Util.areEqual(a, b);
    }

    public static final byte[] EMPTY_BYTE_ARRAY = Util.EMPTY_BYTE_ARRAY;

    public static long toMicros(long timeMs) {
        return Util.msToUs(timeMs);
    }

    public static boolean runOnHandler(Handler handler, Runnable runnable) {
        return Util.postOrRun(handler, runnable);
    }
}
