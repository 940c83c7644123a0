package playback;

/**
 * Player controls that can be reset.
 */
public interface PlayerControls {
    void reset();
}
