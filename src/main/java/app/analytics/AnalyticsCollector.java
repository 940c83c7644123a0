package app.analytics;

/**
 * Collects analytics events, as Media3's AnalyticsCollector.
 */
public interface AnalyticsCollector {
}
