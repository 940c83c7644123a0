package app.analytics;

import app.format.Handler;
import app.source.MediaSource;

/**
 * Stand-in for Media3's DefaultAnalyticsCollector.
 */
public class Tracker implements Callback {

    public Handler player;
    public final Track queueTracker = new Track();

    public Bundle currentEventTime() {
        return new Bundle();
    }

    public void sendEvent(Bundle eventTime, int eventFlag, Event event) {
    }

    public void onSessionError(int windowIndex, MediaSource mediaSource, Exception error) {
    }
}
