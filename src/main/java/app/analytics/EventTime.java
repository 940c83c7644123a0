package app.analytics;

/**
 * When and where in playback an analytics event happened, as Media3's AnalyticsListener.EventTime.
 */
public class EventTime {
}
