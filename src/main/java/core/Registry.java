/*
 * Global static counter, starting at zero and shared across the app.
 */
package core;

public final class Registry {
    public static int count;
}
