/*
 * An immutable pair of an event time and an int event kind.
 */
package analytics;

public class EventNotifier {
    public final EventTime eventTime;
    public final int kind;

    public EventNotifier(EventTime eventTime, int kind) {
        this.eventTime = eventTime;
        this.kind = kind;
    }
}
