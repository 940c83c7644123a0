package app.playback.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;

/**
 * The time bar, with its scrubber animator n0, scrubber scale o0, whether scrubbing is off p0 and
 * its seek bounds a.
 */
public class DefaultTimeBar extends androidx.media3.ui.DefaultTimeBar {
    public final ValueAnimator n0 = new ValueAnimator();
    public float o0 = 1.0f;
    public boolean p0;
    public final Rect a = new Rect();

    public DefaultTimeBar(Context context) {
        super(context);
    }
}
