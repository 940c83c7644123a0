/*
 * Holds a single shared Object instance, created once when the class loads.
 */
package r0;

public final class NotificationState {

    public static final Object instance = new Object();
}
