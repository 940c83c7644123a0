package app.analytics;

/**
 * Stand-in for Media3's AnalyticsCollector.
 */
public interface AnalyticsCollector {
}
