/*
 * Something cancellable; the flag says whether running work may be interrupted.
 */
package concurrent;

public interface CancellableFuture {
    boolean cancel(boolean mayInterrupt);
}
