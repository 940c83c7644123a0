/*
 * Copies the width and height of a Media3 VideoSize into two final fields at construction.
 */
package player;

import androidx.media3.common.VideoSize;

public final class VideoDimensions {
    public final int width;
    public final int height;

    public VideoDimensions(VideoSize size) {
        this.width = size.width;
        this.height = size.height;
    }
}
