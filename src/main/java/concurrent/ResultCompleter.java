package concurrent;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Hands a result or a failure on to the CallbackToFutureAdapter.Completer it holds.
 */
public final class ResultCompleter {

    public final CallbackToFutureAdapter.Completer<Object> completer;

    public ResultCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        this.completer = completer;
    }

    public boolean set(Object value) {
        return completer.set(value);
    }

    public boolean setException(Throwable error) {
        return completer.setException(error);
    }
}
