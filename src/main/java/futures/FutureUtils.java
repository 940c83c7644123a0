/*
 * Forwards a ListenableFuture's result or failure into a ResultCompleter once the future is done,
 * on the executor given.
 */
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import concurrent.ResultCompleter;

import java.util.concurrent.Executor;

/**
 * CameraX's Futures.propagate: completes the completer with the future's outcome.
 */
public final class FutureUtils {

    public static void propagate(boolean cancelWhenDone, ListenableFuture<?> future, ResultCompleter completer, Executor executor) {
        future.addListener(() -> {
            try {
                // The listener runs only after completion, so get() returns at once; any failure
                // goes to setException as thrown, with ExecutionException not unwrapped.
                completer.set(future.get());
            } catch (Exception e) {
                completer.setException(e);
            }
        }, executor);
    }
}
