package compat;

import android.graphics.Insets;
import android.view.WindowInsets;

/**
 * The system-bar insets of a WindowInsets (API 30).
 */
public final class InsetsCompat {

    public static Insets getInsets(WindowInsets insets) {
        return insets.getInsets(WindowInsets.Type.systemBars());
    }
}
