package y;

import i0.SettableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's Futures (CameraX is not served).
 */
public final class Futures {

    public static SettableFuture transformAsync(final SettableFuture input, final AsyncFunctionWrapper function,
            Executor executor) {
        final SettableFuture output = new SettableFuture();
        input.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    output.set(function.apply(input.get()).get());
                } catch (ExecutionException e) {
                    output.setException(e.getCause());
                } catch (InterruptedException e) {
                    output.setException(e);
                }
            }
        }, executor);
        return output;
    }
}
