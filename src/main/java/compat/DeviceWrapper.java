/*
 * Holds a camera2 CameraDevice in a public field.
 */
package compat;

public class DeviceWrapper {
    public android.hardware.camera2.CameraDevice device;
}
