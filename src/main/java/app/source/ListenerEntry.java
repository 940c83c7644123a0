package app.source;

import android.os.Handler;

/**
 * A media source listener and the handler it is called on, as Media3's EventDispatcher.ListenerAndHandler.
 */
public final class ListenerEntry {

    public final Handler handler;
    public final ListenerHolder listener;

    public ListenerEntry(Handler handler, ListenerHolder listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
