/*
 * Holds one callback of any type, which is null until assigned.
 */
package widgets;

public class PendingRequest {
    public Object callback;
}
