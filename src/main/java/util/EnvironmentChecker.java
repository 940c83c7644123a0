/*
 * Reports whether external storage is mounted by comparing the platform storage state with
 * MEDIA_MOUNTED.
 */
package util;

import android.os.Environment;

public final class EnvironmentChecker {

    public static boolean isExternalAvailable() {
        // The constant is on the left, so a null state gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
