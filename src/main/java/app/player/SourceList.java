/*
 * Keeps one analytics collector in a public field, null until something assigns it.
 */
package app.player;

import app.analytics.AnalyticsCollector;

public class SourceList {

    public AnalyticsCollector analytics;
}
