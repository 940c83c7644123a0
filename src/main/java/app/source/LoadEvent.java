/*
 * Packages a load event's listener, load info, media data and a kind code into a Runnable.
 */
package app.source;

public final class LoadEvent implements Runnable {

    /**
     * Typed as Object, so any dispatcher object can be passed in.
     */
    public final Object dispatcher;
    public final ListenerHolder listener;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final int kind;

    /**
     * Values are stored exactly as given, with no null checks.
     */
    public LoadEvent(Object dispatcher, ListenerHolder listener, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData, int kind) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
