package compat;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the translation screens that register their own result launchers: nextLocalRequestCode
 * numbers the launcher keys.
 */
public class BaseActivity extends base.BaseActivity {
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
}
