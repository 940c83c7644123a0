package progressbar;

import android.os.Handler;

/**
 * The indeterminate spin of a circular progress bar: handler b reposts j0; h0 is the current
 * direction.
 */
public class CircularProgressBar {
    public Handler b;
    public Runnable j0;
    public SpinDirection h0 = SpinDirection.TO_RIGHT;
    public boolean indeterminateMode;
    public float progressMax = 100.0f;
    public float progress;

    public boolean getIndeterminateMode() {
        return indeterminateMode;
    }

    public float getProgressMax() {
        return progressMax;
    }

    public static void a(CircularProgressBar bar, SpinDirection direction) {
        bar.h0 = direction;
    }

    public static boolean e(SpinDirection direction) {
        return direction == SpinDirection.TO_RIGHT;
    }

    public static void h(CircularProgressBar bar, float progress, long duration, int flags) {
        bar.progress = progress;
    }
}
