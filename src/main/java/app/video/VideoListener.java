/*
 * Listener interface that declares no methods for its implementers.
 */
package app.video;

public interface VideoListener {
}
