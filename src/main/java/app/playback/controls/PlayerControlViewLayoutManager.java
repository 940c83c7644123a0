package app.playback.controls;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Lays out and animates the player controls: a is the control view; b, c and e the background,
 * centre and minimal controls; f and g the basic and extra controls; h the extra controls' panel;
 * i the time view, j the time bar, k the overflow button; z is the UX state and A the minimal mode.
 */
public class PlayerControlViewLayoutManager {
    public View a;
    public View b;
    public View c;
    public View e;
    public ViewGroup f;
    public ViewGroup g;
    public View h;
    public View i;
    public View j;
    public View k;
    public final AnimatorSet l = new AnimatorSet();
    public final AnimatorSet m = new AnimatorSet();
    public final AnimatorSet n = new AnimatorSet();
    public final ValueAnimator q = new ValueAnimator();
    public final ValueAnimator r = new ValueAnimator();
    public Runnable u;
    public final ArrayList<View> y = new ArrayList<>();
    public int z;
    public boolean A;

    public static void onOverflowButtonClick(PlayerControlViewLayoutManager layout, View view) {
        if (view == layout.k) {
            layout.r.cancel();
            layout.q.start();
        } else {
            layout.q.cancel();
            layout.r.start();
        }
    }

    public final void animateOverflow(float value) {
        if (h != null) {
            int width = h.getWidth();
            h.setTranslationX((int) (width * (1.0f - value)));
        }
    }

    public static int getWidthWithMargins(View view) {
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            width += margins.leftMargin + margins.rightMargin;
        }
        return width;
    }

    public final void postDelayedRunnable(Runnable runnable, long delayMs) {
        if (delayMs >= 0) {
            a.postDelayed(runnable, delayMs);
        }
    }

    public final void setUxState(int state) {
        z = state;
    }

    public static boolean shouldHideInMinimalMode(View view) {
        return view.getId() != 0;
    }

    public final void resetUxState() {
        setUxState(0);
    }
}
