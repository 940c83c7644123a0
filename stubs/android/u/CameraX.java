package u;

import android.content.Context;

/**
 * Stand-in for CameraX's CameraX instance (CameraX is not served): the camera device is a
 * stand-in, so it only keeps the context it was made for.
 */
public final class CameraX {

    public final Context context;

    public CameraX(Context context) {
        this.context = context.getApplicationContext();
    }
}
