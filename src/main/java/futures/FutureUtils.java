package futures;

import async.PendingResult;

import concurrent.ResultCompleter;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's Futures.propagate: completes the completer with the future's outcome.
 */
public final class FutureUtils {

    public static void propagate(boolean cancelWhenDone, PendingResult future, ResultCompleter completer, Executor executor) {
        future.addListener(() -> {
            try {
                completer.set(future.get());
            } catch (Exception e) {
                completer.setException(e);
            }
        }, executor);
    }
}
