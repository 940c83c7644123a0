package screens;

import android.app.Activity;

/**
 * Holds the activity that a posted task finishes.
 */
public class ActivityCloser {
    public final Activity activity;

    public ActivityCloser(Activity activity) {
        this.activity = activity;
    }
}
