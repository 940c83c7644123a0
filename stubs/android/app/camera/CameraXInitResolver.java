package app.camera;

import androidx.camera.lifecycle.ProcessCameraProvider;

import i0.SettableFuture;
import u.CameraX;

/**
 * Stand-in for the resolver CameraX's ProcessCameraProvider uses to initialise CameraX (CameraX is
 * not served). Kind 4: the provider takes the CameraX instance and the future completes.
 */
public final class CameraXInitResolver {

    public final Object provider;
    public final int kind;
    public final Object cameraX;

    public CameraXInitResolver(Object provider, int kind, Object cameraX) {
        this.provider = provider;
        this.kind = kind;
        this.cameraX = cameraX;
    }

    public Object attachCompleter(SettableFuture completer) {
        ((ProcessCameraProvider) provider).cameraX = (CameraX) cameraX;
        completer.set(null);
        return "ProcessCameraProvider-initializeCameraX";
    }
}
