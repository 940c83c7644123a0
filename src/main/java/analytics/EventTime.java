/*
 * A type with no state, so each instance is distinct only by identity.
 */
package analytics;

public class EventTime {
}
