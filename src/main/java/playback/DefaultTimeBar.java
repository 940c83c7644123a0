package playback;

/**
 * A time bar that can stop scrubbing.
 */
public interface DefaultTimeBar {
    void stopScrubbing(boolean canceled);
}
