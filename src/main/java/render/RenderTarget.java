/*
 * Holds a release handle, which is null until one is assigned.
 */
package render;

public class RenderTarget {
    public ReleaseHandle pendingRelease;
}
