/*
 * Keeps the progress bar's state as plain fields: the handler and runnable of the spin, its
 * direction, the indeterminate flag, the maximum and the current progress. Static helpers set the
 * direction and the progress and test the direction.
 */
package progressbar;

import android.os.Handler;

/**
 * The indeterminate spin of a circular progress bar: indeterminateModeHandler reposts
 * indeterminateModeRunnable; progressDirection is the current direction.
 */
public class CircularProgressBar {
    public Handler indeterminateModeHandler;
    public Runnable indeterminateModeRunnable;
    /**
     * The direction starts as TO_RIGHT and the maximum starts at 100.
     */
    public SpinDirection progressDirection = SpinDirection.TO_RIGHT;
    public boolean indeterminateMode;
    public float progressMax = 100.0f;
    public float progress;

    public boolean getIndeterminateMode() {
        return indeterminateMode;
    }

    public float getProgressMax() {
        return progressMax;
    }

    public static void setProgressDirection(CircularProgressBar bar, SpinDirection direction) {
        bar.progressDirection = direction;
    }

    public static boolean isToRight(SpinDirection direction) {
        return direction == SpinDirection.TO_RIGHT;
    }

    public static void setProgressWithAnimation(CircularProgressBar bar, float progress, long duration, int flags) {
        bar.progress = progress;
    }
}
