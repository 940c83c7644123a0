package videoplayer;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Builds the screen's player; built marks a builder that has already given out its player.
 */
public class PlayerBuilder {
    public final ExoPlayer.Builder builder;
    public boolean built;

    public PlayerBuilder(Context context) {
        this.builder = new ExoPlayer.Builder(context);
    }
}
