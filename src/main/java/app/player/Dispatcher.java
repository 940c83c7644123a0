/*
 * Holds a reference to an AnalyticsCollector in one mutable field.
 */
package app.player;

import app.analytics.AnalyticsCollector;

public class Dispatcher {

    public AnalyticsCollector collector;
}
