package sensor;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * The video surface of a GL surface view and the listeners that draw into it.
 */
public final class SurfaceState {
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public Object listeners;
}
