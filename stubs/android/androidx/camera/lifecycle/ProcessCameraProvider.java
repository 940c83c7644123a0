package androidx.camera.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import app.profile.CameraSelector;
import app.profile.UseCaseGroup;
import camera.PhotoCapture;
import camera2.Camera2Camera;
import i0.SettableFuture;
import u.CameraX;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CameraX's ProcessCameraProvider (CameraX is not served): INSTANCE is the single
 * provider, lock guards the initialisation future. bindToLifecycle opens the stand-in camera
 * device for the group's use cases.
 */
public final class ProcessCameraProvider {

    public static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    public final Object lock = new Object();
    public SettableFuture initializeFuture;
    public CameraX cameraX;
    public final List<Object> boundUseCases = new ArrayList<>();

    public void unbindAll() {
        for (Object useCase : boundUseCases) {
            if (useCase instanceof PhotoCapture) {
                ((PhotoCapture) useCase).camera = null;
            }
        }
        boundUseCases.clear();
    }

    /**
     * The owner is ignored and nothing is returned here, whereas CameraX ties the use cases to the
     * owner's lifecycle and returns a Camera.
     */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCaseGroup group) {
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
