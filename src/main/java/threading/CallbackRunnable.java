/*
 * Runnable that, when run, calls onFirst on its callback for kind 1 and onSecond for every other
 * kind.
 */
package threading;

import ui.Callbacks;

/**
 * Kind 1 tells the callback of success, kind 0 of failure.
 */
public final class CallbackRunnable implements Runnable {
    public final Callbacks callback;
    public final int kind;

    public CallbackRunnable(Callbacks callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any value other than 1, not only 0, takes the onSecond path.
        if (kind == 1) {
            callback.onFirst();
        } else {
            callback.onSecond();
        }
    }
}
