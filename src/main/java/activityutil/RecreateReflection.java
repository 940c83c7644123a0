package activityutil;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The members found by reflection that a relaunch of an activity needs; null where not found.
 */
public final class RecreateReflection {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Class<?> activityThreadClass;
    public static Field mainThreadField;
    public static Field tokenField;
    public static Method stopMethod;
    public static Method stopMethodLegacy;
    public static Method relaunchMethod;
}
