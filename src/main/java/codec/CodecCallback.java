/*
 * A lock with shutdown, pending-flush and deferred-error state; flush does nothing.
 */
package codec;

public class CodecCallback {
    public final Object lock = new Object();
    public boolean shutdown;
    public long pendingFlushCount;
    public IllegalStateException pendingError;

    public void flush() {
    }
}
