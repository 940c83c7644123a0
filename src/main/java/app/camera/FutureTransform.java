/*
 * A resolver for CallbackToFutureAdapter that holds a camera session, an int kind and a capture
 * record.
 */
package app.camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class FutureTransform implements CallbackToFutureAdapter.Resolver<Object> {

    public final Camera2Session session;
    public final int kind;
    public final CaptureRecord record;

    public FutureTransform(Camera2Session session, int kind, CaptureRecord record) {
        this.session = session;
        this.kind = kind;
        this.record = record;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        // The returned string is the label that CallbackToFutureAdapter shows in the future's
        // toString; it is not a result of the future.
        return "submitConfigsInternal";
    }
}
