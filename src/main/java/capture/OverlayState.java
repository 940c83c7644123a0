/*
 * Holds the window, view, text and timer pieces of the floating tip that CaptureToolbar.showTip
 * adds or updates and schedules to hide; showing marks a pending hide.
 */
package capture;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.h_2;

/**
 * Floating tip shown on top of other windows.
 */
public class OverlayState {

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public View view;
    public TextView textView;
    public boolean showing;
    public Handler handler;
    public h_2 hideRunnable;
}
