/*
 * Delivers CodeCallback results on the main thread. On that thread, postSuccess and postError call
 * onSuccess or onFailure directly. From any other thread, the code and payload are packed into a
 * CallbackRunnable and posted to the UI through Globals.appInfo.
 */
package app.translation;

import p.CallbackRunnable;

import ui.Globals;

import core.MainThread;

public abstract class ThreadSafeCodeCallback implements CodeCallback {
    public final void postSuccess(final int code, final Object data) {
      if (MainThread.isMainThread()) {
          onSuccess(code, data);
      } else {
          Globals.appInfo.postToUi(new CallbackRunnable(this, data, code, 7));
      }
    }
    
    public final void postError(final int code, final String message) {
       if (MainThread.isMainThread()) {
          onFailure(code, message);
        } else {
          Globals.appInfo.postToUi(new CallbackRunnable(this, message, code, 8));
        }
      }
    public int state;
}
