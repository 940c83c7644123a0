package u;

import android.content.Context;

/**
 * Stand-in for CameraX's CameraX instance (CameraX is not served): the camera device is a
 * stand-in, so it only keeps the context it was made for.
 */
public final class r_2 {

    public final Context context;

    public r_2(Context context) {
        this.context = context.getApplicationContext();
    }
}
