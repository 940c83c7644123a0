package app.camera;

import androidx.camera.lifecycle.c_2;

import i0.l_2;
import u.r_2;

/**
 * Stand-in for the resolver CameraX's ProcessCameraProvider uses to initialise CameraX (CameraX is
 * not served). Kind 4: the provider takes the CameraX instance and the future completes.
 */
public final class l0_2 {

    public final Object provider;
    public final int kind;
    public final Object cameraX;

    public l0_2(Object provider, int kind, Object cameraX) {
        this.provider = provider;
        this.kind = kind;
        this.cameraX = cameraX;
    }

    public Object a(l_2 completer) {
        ((c_2) provider).cameraX = (r_2) cameraX;
        completer.set(null);
        return "ProcessCameraProvider-initializeCameraX";
    }
}
