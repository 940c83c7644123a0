/*
 * Wraps an ExoPlayer in a ForwardingPlayer, so most Player calls go straight through to it. It
 * adds a thread check, a MediaEntry setter, routing of the audio volume message, and a
 * play-when-ready gate driven by the nested AudioFocus command. The nested Listeners class
 * registers listeners on this same player.
 */
package videoplayer;

import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.Renderer;

import media.MediaEntry;

/**
 * The screen's ExoPlayer, with the player steps the screens call one by one.
 */
public class VideoPlayer extends ForwardingPlayer {
    public final ExoPlayer exoPlayer;
    public final AudioFocus audioFocusManager = new AudioFocus();
    public final Listeners listeners = new Listeners();
    public float volume = 1f;

    public VideoPlayer(PlayerBuilder builder) {
        // ExoPlayer.Builder permits only one build call, so each PlayerBuilder can back only one
        // VideoPlayer.
        this(builder.builder.build());
    }

    private VideoPlayer(ExoPlayer exoPlayer) {
        // The superclass and the field hold the same instance: ForwardingPlayer forwards to it,
        // and the field keeps it typed as ExoPlayer.
        super(exoPlayer);
        this.exoPlayer = exoPlayer;
    }

    public void verifyApplicationThread() {
        // The application looper comes from the wrapped player; a call from any other thread
        // throws here before the player is touched.
        if (Looper.myLooper() != getApplicationLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public void setMediaItem(MediaEntry entry) {
        setMediaItem(entry.item);
    }

    public void sendRendererMessages(int trackType, int messageType, float value) {
        // Only the audio track's volume message has an effect. For example, (TRACK_TYPE_AUDIO,
        // MSG_SET_VOLUME, 0.5f) sets the volume to half; every other pair is ignored.
        if (trackType == C.TRACK_TYPE_AUDIO && messageType == Renderer.MSG_SET_VOLUME) {
            exoPlayer.setVolume(value);
        }
    }

    public void updatePlayWhenReady(int playerCommand, int reason, boolean playWhenReady) {
        // Plays only when asked to and the focus command is not DO_NOT_PLAY. For example,
        // playWhenReady true with command -1 sets false, and with command 1 sets true.
        setPlayWhenReady(playWhenReady && playerCommand != AudioFocus.PLAYER_COMMAND_DO_NOT_PLAY);
    }

    public static final class AudioFocus {
        public static final int PLAYER_COMMAND_DO_NOT_PLAY = -1;
        public static final int PLAYER_COMMAND_PLAY_WHEN_READY = 1;
        public float volumeMultiplier = 1f;

        public int updateAudioFocus(int playbackState, boolean playWhenReady) {
            // The result depends only on playWhenReady: true gives 1 and false gives -1.
            return playWhenReady ? PLAYER_COMMAND_PLAY_WHEN_READY : PLAYER_COMMAND_DO_NOT_PLAY;
        }
    }

    /**
     * An inner, non-static class, so that add reaches the enclosing player's addListener.
     */
    public final class Listeners {

        public void add(Player.Listener listener) {
            addListener(listener);
        }

        public void sendEvent(int eventFlag, VolumeEvent event) {
            // The wrapped player has told its listeners already when the volume was set.
        }
    }
}
