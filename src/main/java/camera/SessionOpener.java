/*
 * Static finish hook for an opener; its body does nothing.
 */
package camera;

public class SessionOpener {
    public static void finish(SessionOpener opener) {
    }
}
