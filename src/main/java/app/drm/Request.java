/*
 * Pairs a window index with a media source as two final fields set once in the constructor.
 */
package app.drm;

import app.source.MediaSource;

public final class Request {

    public final int windowIndex;
    public final MediaSource mediaSource;

    public Request(int windowIndex, MediaSource mediaSource) {
        this.windowIndex = windowIndex;
        this.mediaSource = mediaSource;
    }
}
