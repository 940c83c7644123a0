/*
 * Each call to currentEventTime returns a fresh EventTime, and sendEvent does not act on its time,
 * id or notifier.
 */
package analytics;

public class EventCollector {
    public Listeners listeners;

    public EventTime currentEventTime() {
        return new EventTime();
    }

    public void sendEvent(EventTime eventTime, int eventId, EventNotifier notifier) {
    }

    public interface Listeners {
        void release();
    }
}
