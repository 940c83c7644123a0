/*
 * An immutable record of one analytics event: its time, the format involved, the decoder reuse
 * evaluation and an int kind.
 */
package app.analytics;

import app.format.Format;
import app.player.DecoderReuseEvaluation;

public final class Event {

    public final EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation reuseInfo;
    public final int kind;

    public Event(EventTime eventTime, Format format, DecoderReuseEvaluation reuseInfo, int kind) {
        this.eventTime = eventTime;
        this.format = format;
        this.reuseInfo = reuseInfo;
        this.kind = kind;
    }
}
