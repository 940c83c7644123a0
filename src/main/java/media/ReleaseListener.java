/*
 * Receives a release notice together with an untyped payload object.
 */
package media;

public interface ReleaseListener {
    void onReleased(Object payload);
}
