package camera2;

import camerainternal.CameraHandle;

/**
 * Stand-in for CameraX's Camera2CameraImpl (CameraX is not served): the stand-in camera device,
 * a back camera whose sensor is turned 90 degrees, as on most phones.
 */
public final class Camera2Camera implements CameraHandle {

    public final Object cameraInfo;
    public final int sensorRotationDegrees = 90;

    public Camera2Camera(Object cameraInfo) {
        this.cameraInfo = cameraInfo;
    }
}
