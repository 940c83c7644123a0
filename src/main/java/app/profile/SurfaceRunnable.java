/*
 * Bundles an output callback, a Surface and a kind code into a Runnable whose fields are final and
 * set once.
 */
package app.profile;

import android.view.Surface;

import output.OutputCallback;

public final class SurfaceRunnable implements Runnable {

    public final OutputCallback callback;

    public final Surface surface;

    public final int kind;

    public SurfaceRunnable(OutputCallback callback, Surface surface, int kind) {
        this.callback = callback;
        this.surface = surface;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
