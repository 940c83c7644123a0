/*
 * A first-in, first-out queue of values with their timestamps in two parallel deques. Every method
 * is synchronized on the instance, so the deques and b change together.
 */
package androidx.activity.result;

/**
 * A queue of values ordered by timestamp; b is its size.
 */
public final class i_2 {
    public final java.util.ArrayDeque<Object> values = new java.util.ArrayDeque<>();
    public final java.util.ArrayDeque<Long> timestamps = new java.util.ArrayDeque<>();
    public int b;

    /**
     * Values come out in insertion order whatever their timestamps, and ArrayDeque rejects null,
     * so a null value throws NullPointerException.
     */
    public synchronized void a(long timestamp, Object value) {
        timestamps.add(timestamp);
        values.add(value);
        b++;
    }

    /**
     * After a(10, "x") and a(20, "y"), this returns "x" and b drops to 1. On an empty queue it
     * returns null.
     */
    public synchronized Object g() {
        if (b == 0) {
            return null;
        }
        timestamps.poll();
        b--;
        return values.poll();
    }

    public synchronized void b() {
        timestamps.clear();
        values.clear();
        b = 0;
    }
}
