/*
 * Lifecycle callbacks tied to one activity, held from construction. Every callback returns at once
 * and ignores its activity and bundle arguments.
 */
package activityutil;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the activity being recreated.
 */
public class RecreateWatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Callbacks receive whichever activity the application reports, and that activity need not be
     * this one.
     */
    public final Activity activity;

    public RecreateWatcher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
