package app.translation;

import p.CallbackRunnable;

import ui.Globals;

import core.MainThread;

public abstract class ThreadSafeCodeCallback implements CodeCallback {
    public final void postSuccess(final int n, final Object p1) {
      if (MainThread.isMainThread()) {
          onSuccess(n, p1);
      } else {
          Globals.appInfo.postToUi(new CallbackRunnable(this, p1, n, 7));
      }
    }
    
    public final void postError(final int n, final String p1) {
       if (MainThread.isMainThread()) {
          onFailure(n, p1);
        } else {
          Globals.appInfo.postToUi(new CallbackRunnable(this, p1, n, 8));
        }
      }
    public int state;
}
