/*
 * Receives a session error with the window index and media source it concerns.
 */
package app.drm;

import app.source.MediaSource;

public interface Listener {

    void onSessionError(int windowIndex, MediaSource mediaSource, Exception error);
}
