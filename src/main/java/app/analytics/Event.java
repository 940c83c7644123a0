package app.analytics;

import app.format.Format;
import app.player.Loader;

public final class Event {

    public final Bundle eventTime;
    public final Format format;
    public final Loader reuseInfo;
    public final int kind;

    public Event(Bundle eventTime, Format format, Loader reuseInfo, int kind) {
        this.eventTime = eventTime;
        this.format = format;
        this.reuseInfo = reuseInfo;
        this.kind = kind;
    }
}
