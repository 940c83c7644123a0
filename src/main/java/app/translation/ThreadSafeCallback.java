/*
 * Delivers TaskCallback results on the main thread. A call made on that thread runs onSuccess or
 * onError at once. A call from another thread is wrapped in a CallbackRunnable and posted to the
 * UI through Globals.appInfo.
 */
package app.translation;

import d2.CallbackRunnable;

import ui.Globals;

import core.MainThread;

public abstract class ThreadSafeCallback implements TaskCallback {
    public final void postSuccess(final Object data) {
        if (MainThread.isMainThread()) {
            onSuccess(data);
        } else {
            Globals.appInfo.postToUi(new CallbackRunnable(this, 11, data));
        }
    }

    public final void postError(final String msg) {
        if (MainThread.isMainThread()) {
            onError(msg);
        } else {
            Globals.appInfo.postToUi(new CallbackRunnable(this, 12, msg));
        }
    }
}
