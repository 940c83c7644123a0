/*
 * Each time insets are applied, stores the top system inset in ScreenUtils.statusBarHeight and
 * returns the insets unchanged so dispatch continues.
 */
package ui;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.bumptech.glide.ScreenUtils;

import compat.InsetsCompat;

/**
 * insets监听
 *
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        int systemBarHeight;
        // From Android R on, the top comes from InsetsCompat.getInsets; older versions read
        // getSystemWindowInsetTop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            android.graphics.Insets systemBarInsets = InsetsCompat.getInsets(insets);
            systemBarHeight = systemBarInsets.top;
        } else {
            systemBarHeight = insets.getSystemWindowInsetTop();
        }
        ScreenUtils.statusBarHeight = systemBarHeight;
        return insets;
    }
}
