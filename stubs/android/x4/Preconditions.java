package x4;

/**
 * Stand-in for CameraX's Preconditions (CameraX is not served); l = checkArgument.
 */
public final class d_2 {

    public static void l(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
