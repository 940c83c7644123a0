/*
 * Runs one result delivery on a thread-safe callback: the constructor fixes callback, payload,
 * code and kind, and run picks the method from kind.
 */
package p;

import app.translation.ThreadSafeCodeCallback;

/**
 * kind 7 delivers a success with its payload, kind 8 a failure with its message.
 */
public final class CallbackRunnable implements Runnable {

    public final ThreadSafeCodeCallback callback;
    public final Object value;
    public final int code;
    public final int kind;

    public CallbackRunnable(ThreadSafeCodeCallback callback, Object value, int code, int kind) {
        this.callback = callback;
        this.value = value;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 7 is a success; every other kind takes the failure branch, so value must then
        // be a String or null, or the cast throws ClassCastException.
        if (kind == 7) {
            callback.onSuccess(code, value);
        } else {
            callback.onFailure(code, (String) value);
        }
    }
}
