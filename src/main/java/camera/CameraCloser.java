/*
 * Camera handle that carries the controller device it works on.
 */
package camera;

public class CameraCloser extends cameracore.CameraHandle {
    public CameraController.Device device;
}
