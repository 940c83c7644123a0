package app.analytics;

/**
 * Stand-in for Media3's AnalyticsListener.EventTime.
 */
public class EventTime {
}
