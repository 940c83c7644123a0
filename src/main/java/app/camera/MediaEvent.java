/*
 * A Runnable that bundles a dispatcher, a listener, a media source, its load data and an int kind,
 * so one media event can be handed to an executor or handler as a single object.
 */
package app.camera;

import app.source.ListenerHolder;
import app.source.MediaLoadData;
import app.source.MediaSource;

public final class MediaEvent implements Runnable {

    public final ResourceHolder dispatcher;
    public final ListenerHolder listener;
    public final MediaSource mediaSource;
    public final MediaLoadData mediaLoadData;
    public final int kind;

    public MediaEvent(ResourceHolder dispatcher, ListenerHolder listener, MediaSource mediaSource,
            MediaLoadData mediaLoadData, int kind) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.mediaSource = mediaSource;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
