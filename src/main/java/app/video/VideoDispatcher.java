/*
 * Holds one mutable VideoListener reference that callers can set.
 */
package app.video;

public class VideoDispatcher {

    public VideoListener listener;
}
