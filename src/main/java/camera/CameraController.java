package camera;

/**
 * A camera with its device state machine.
 */
public class CameraController {
    public Device device;

    public boolean hasActiveSession() {
        return false;
    }

    public static class Device {
        public int state;

        public void restart(boolean force) {
        }

        public void shutdown(boolean force) {
        }
    }
}
