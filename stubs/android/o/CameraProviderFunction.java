package o;

import android.content.Context;

import androidx.camera.lifecycle.ProcessCameraProvider;

/**
 * Stand-in for the CameraX function that hands out the ProcessCameraProvider once CameraX is
 * initialised (CameraX is not served). Kind 12.
 */
public final class CameraProviderFunction {

    public final int kind;
    public final Context context;

    public CameraProviderFunction(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    public Object apply(Object input) {
        return ProcessCameraProvider.INSTANCE;
    }
}
