/*
 * Copies the touch position, progress and swipe edge of a platform back gesture event into public
 * final fields. The constructor null-checks the event and then reads each value through the shared
 * a_2 instance; toString prints all four values.
 */
package androidx.activity;

import android.window.BackEvent;

import params.ParamChecks;

public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    public BackEventCompat(BackEvent backEvent) {
        ParamChecks.checkNotNull("backEvent", backEvent);
        a_2 backEventReader = a_2.a;
        float touchX = backEventReader.d(backEvent);
        float touchY = backEventReader.e(backEvent);
        float progress = backEventReader.b(backEvent);
        int swipeEdge = backEventReader.c(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + '}';
    }
}
