package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import java.io.File;

import ui.AppInfo;

/**
 * The app's screen utilities: display metrics, dp conversion and status bar styling.
 */
public final class ScreenUtils {

    /** Display density in dpi, read by loadDensityDpi(). */
    public static float densityDpi;

    /** Status bar height in px, 0 until known. */
    public static float statusBarHeight;

    private static DisplayMetrics metrics() {
        return AppInfo.appContext.getResources().getDisplayMetrics();
    }

    public static void loadDensityDpi() {
        densityDpi = metrics().densityDpi;
    }

    public static int screenWidth() {
        return metrics().widthPixels;
    }

    public static int screenHeight() {
        return metrics().heightPixels;
    }

    public static float dpToPx(float dp) {
        return dp * metrics().density;
    }

    /** Light status bar with dark icons; called before setContentView. */
    public static void setLightStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void addSuppressed(Throwable throwable, Throwable suppressed) {
        if (throwable != suppressed) {
            throwable.addSuppressed(suppressed);
        }
    }

    /** The cache directory, or the named folder inside it. */
    public static String cacheDir(Context context, String name) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return name == null ? dir.getAbsolutePath() : new File(dir, name).getAbsolutePath();
    }
}
