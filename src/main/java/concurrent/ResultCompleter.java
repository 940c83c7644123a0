package concurrent;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stand-in for CallbackToFutureAdapter.Completer, handing on to the real one it holds.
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
