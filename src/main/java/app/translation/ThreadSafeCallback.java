package app.translation;

import d2.CallbackRunnable;

import ui.Globals;

import core.MainThread;

public abstract class ThreadSafeCallback implements TaskCallback {
    public final void postSuccess(final Object obj) {
        if (MainThread.isMainThread()) {
            onSuccess(obj);
        } else {
            Globals.appInfo.postToUi(new CallbackRunnable(this, 11, obj));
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
