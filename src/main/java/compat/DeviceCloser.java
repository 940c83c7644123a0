package compat;

public final class DeviceCloser {
    public static void close(android.hardware.camera2.CameraDevice device) {
        device.close();
    }
}
