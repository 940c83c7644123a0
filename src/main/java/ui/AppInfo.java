/*
 * Holds app-wide state: runnables are posted through handler, and the version name is read through
 * context and cached after first use.
 */
package ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

public final class AppInfo {

    /**
     * Static context, separate from the instance context field and set elsewhere.
     */
    public static Context appContext;

    public boolean enabled;

    public Handler handler;

    public Context context;

    public String versionName;

    public void postToUi(Runnable runnable) {
        handler.post(runnable);
    }

    public String getVersionName() {
        // Looked up only while null; if the package is not found, "1.0.0" is cached instead.
        // context must be set before the first call.
        if (versionName == null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                versionName = "1.0.0";
            }
        }
        return versionName;
    }

    public void post(Runnable runnable) {
        postToUi(runnable);
    }

}
