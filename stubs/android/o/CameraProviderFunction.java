package o;

import android.content.Context;

import androidx.camera.lifecycle.c_2;

/**
 * Stand-in for the CameraX function that hands out the ProcessCameraProvider once CameraX is
 * initialised (CameraX is not served). Kind 12.
 */
public final class i_2 {

    public final int kind;
    public final Context context;

    public i_2(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    public Object apply(Object input) {
        return c_2.f;
    }
}
