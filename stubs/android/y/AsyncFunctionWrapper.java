package y;

import i0.SettableFuture;
import o.CameraProviderFunction;

/**
 * Stand-in for CameraX's Futures wrapper of a plain function as an async one (CameraX is not
 * served).
 */
public final class AsyncFunctionWrapper {

    public final CameraProviderFunction function;

    public AsyncFunctionWrapper(CameraProviderFunction function) {
        this.function = function;
    }

    public SettableFuture apply(Object input) {
        SettableFuture future = new SettableFuture();
        future.set(function.apply(input));
        return future;
    }
}
