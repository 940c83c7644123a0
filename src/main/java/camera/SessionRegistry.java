/*
 * Static count of open sessions, shared by every caller of the class.
 */
package camera;

public final class SessionRegistry {
    public static int openCount;
}
