package androidx.camera.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import app.profile.j1_2;
import app.profile.o_2;
import camera.PhotoCapture;
import camera2.Camera2Camera;
import i0.l_2;
import u.r_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CameraX's ProcessCameraProvider (CameraX is not served): f is the single provider,
 * a the lock, b the initialisation future. b() = unbindAll, a(..) = bindToLifecycle, which opens
 * the stand-in camera device for the group's use cases.
 */
public final class c_2 {

    public static final c_2 f = new c_2();

    public final Object a = new Object();
    public l_2 b;
    public r_2 cameraX;
    public final List<Object> boundUseCases = new ArrayList<>();

    public void b() {
        for (Object useCase : boundUseCases) {
            if (useCase instanceof PhotoCapture) {
                ((PhotoCapture) useCase).camera = null;
            }
        }
        boundUseCases.clear();
    }

    public void a(LifecycleOwner owner, o_2 selector, j1_2 group) {
        for (Object useCase : group.useCases) {
            if (useCase instanceof PhotoCapture) {
                PhotoCapture capture = (PhotoCapture) useCase;
                capture.camera = new Camera2Camera(selector);
                capture.currentConfig = capture.mergeConfigs(capture.camera.cameraInfo, capture.extendedConfig, capture.selectorConfig);
            }
            boundUseCases.add(useCase);
        }
    }
}
