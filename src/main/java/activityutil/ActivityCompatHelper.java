/*
 * Holds the platform SDK level, read once when the class initializes.
 */
package activityutil;

public final class ActivityCompatHelper {
    public static int version = android.os.Build.VERSION.SDK_INT;
}
