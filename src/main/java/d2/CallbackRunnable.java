/*
 * Delivers a deferred callback result when run. Any kind other than 11 is treated as an error, so
 * value must then be a String or null, or the cast throws a ClassCastException.
 */
package d2;

import app.translation.ThreadSafeCallback;

/**
 * kind 11 delivers a success, kind 12 an error message.
 */
public final class CallbackRunnable implements Runnable {

    public final ThreadSafeCallback callback;
    public final int kind;
    public final Object value;

    public CallbackRunnable(ThreadSafeCallback callback, int kind, Object value) {
        this.callback = callback;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 11) {
            callback.onSuccess(value);
        } else {
            callback.onError((String) value);
        }
    }
}
