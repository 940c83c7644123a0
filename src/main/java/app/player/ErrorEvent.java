/*
 * Packages a load error as a Runnable. It carries the listener, the load info, the media data, the
 * exception, a cancel flag and a kind code.
 */
package app.player;

import java.io.IOException;

import app.source.ListenerHolder;
import app.source.LoadEventInfo;
import app.source.MediaLoadData;

public final class ErrorEvent implements Runnable {

    /**
     * Typed as Object, so any dispatcher object can be passed in.
     */
    public final Object dispatcher;
    public final ListenerHolder listener;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    public final boolean wasCanceled;
    public final int kind;

    /**
     * All seven values are stored exactly as given; none is checked for null.
     */
    public ErrorEvent(Object dispatcher, ListenerHolder listener, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData, IOException error, boolean wasCanceled, int kind) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
