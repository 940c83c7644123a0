package compat;

import androidx.activity.result.ActivityResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the translation screens that register their own result launchers: Q numbers the
 * launcher keys and R is the activity's result registry.
 */
public class BaseActivity extends base.BaseActivity {
    public final AtomicInteger Q = new AtomicInteger();
    public final ActivityResultRegistry R = getActivityResultRegistry();
}
