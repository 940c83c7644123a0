/*
 * Links two futures: a failure of the future this callback watches cancels the wrapped one, while
 * a success does nothing.
 */
package relay;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Cancels the wrapped future once the request future is cancelled.
 */
public final class CancelCallback implements FutureCallback<Object> {

    private final ListenableFuture future;

    public CancelCallback(Object owner, ListenableFuture future, Object completer, String tag) {
        this.future = future;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Passing false lets a running task finish instead of interrupting its thread.
        future.cancel(false);
    }
}
