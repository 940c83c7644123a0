/*
 * Collects a player's analytics state, with queueTracker following the media-period queue.
 */
package app.analytics;

import app.format.Handler;
import app.source.MediaSource;

/**
 * Collects a player's analytics events, as Media3's DefaultAnalyticsCollector does.
 */
public class DefaultAnalyticsCollector implements AnalyticsCollector {

    public Handler player;
    public final Track queueTracker = new Track();

    /**
     * Returns a new EventTime on every call, so two events never share one time object.
     */
    public EventTime currentEventTime() {
        return new EventTime();
    }

    public void sendEvent(EventTime eventTime, int eventFlag, Event event) {
    }

    public void onSessionError(int windowIndex, MediaSource mediaSource, Exception error) {
    }
}
