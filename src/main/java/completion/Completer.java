package completion;

/**
 * Completes the future it was made for.
 */
public final class Completer {

    private final SafeFuture future;

    public Completer(SafeFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.complete(value);
    }
}
