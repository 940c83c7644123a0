/*
 * A Handler implementation holding an AnalyticsCollector; its currentTimeline returns null.
 */
package app.player;

import app.analytics.AnalyticsCollector;
import app.format.Handler;

public class Recorder implements Handler {

    public AnalyticsCollector collector;

    public Object currentTimeline() {
        return null;
    }
}
