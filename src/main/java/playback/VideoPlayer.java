/*
 * Subclasses the base video player so the screen can reach its inherited thread check,
 * play-when-ready update and stop through public methods, and exposes the player's audio focus
 * manager.
 */
package playback;

import media.EmptyMediaSource;
import videoplayer.PlayerBuilder;

/**
 * The video screen's player, under the names that screen calls its steps.
 */
public class VideoPlayer extends videoplayer.VideoPlayer {
    public final AudioFocus audioFocus = audioFocusManager;
    public EmptyMediaSource currentCues;

    public VideoPlayer(PlayerBuilder builder) {
        super(builder);
    }

    public void verifyThread() {
        verifyApplicationThread();
    }

    public void applyPlayWhenReady(int playerCommand, int reason, boolean playWhenReady) {
        updatePlayWhenReady(playerCommand, reason, playWhenReady);
    }

    public void stopInternal(Object error) {
        stop();
    }
}
