package player;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

/**
 * A player listener that is told the size of the video being played.
 */
public interface PlayerListener extends Player.Listener {

    void onVideoSizeChanged(VideoDimensions videoSize);

    @Override
    default void onVideoSizeChanged(VideoSize videoSize) {
        if (videoSize.width > 0 && videoSize.height > 0) {
            onVideoSizeChanged(new VideoDimensions(videoSize));
        }
    }
}
