package app.analytics;

import app.collect.FrozenList;
import app.format.Handler;
import app.source.MediaSource;

/**
 * Follows the queue of media periods (playing, reading, current), as Media3's
 * DefaultAnalyticsCollector.MediaPeriodQueueTracker does.
 */
public final class Track {

    public FrozenList queue = new FrozenList();
    public MediaSource playing;
    public MediaSource reading;
    public MediaSource current;
    public Object period;

    public static MediaSource findCurrent(Handler player, FrozenList queue, MediaSource playing, Object period) {
        return playing;
    }

    public void update(Object timeline) {
    }
}
