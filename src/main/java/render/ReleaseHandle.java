/*
 * Declares a single no-argument release method.
 */
package render;

public interface ReleaseHandle {
    void release();
}
