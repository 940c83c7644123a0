/*
 * Thin wrappers around a platform BackEvent, reached through the single shared instance a. Method
 * a builds a new event from touch coordinates, progress and swipe edge. Methods b through e each
 * null-check an event and then return its progress, swipe edge, touch X or touch Y;
 * BackEventCompat reads its fields through these four methods.
 */
package androidx.activity;

import android.window.BackEvent;

import params.ParamChecks;

public final class a_2 {
    public static final a_2 a = new a_2();

    public final BackEvent a(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float b(BackEvent backEvent) {
        ParamChecks.checkNotNull("backEvent", backEvent);
        return backEvent.getProgress();
    }

    public final int c(BackEvent backEvent) {
        ParamChecks.checkNotNull("backEvent", backEvent);
        return backEvent.getSwipeEdge();
    }

    public final float d(BackEvent backEvent) {
        ParamChecks.checkNotNull("backEvent", backEvent);
        return backEvent.getTouchX();
    }

    public final float e(BackEvent backEvent) {
        ParamChecks.checkNotNull("backEvent", backEvent);
        return backEvent.getTouchY();
    }
}
