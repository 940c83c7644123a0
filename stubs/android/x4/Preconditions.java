package x4;

/**
 * Stand-in for CameraX's Preconditions (CameraX is not served).
 */
public final class Preconditions {

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
